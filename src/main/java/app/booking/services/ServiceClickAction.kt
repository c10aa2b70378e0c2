/*
 * Wraps a callback and one service into a no-argument click handler that passes that service on.
 */
package app.booking.services

import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto

internal class ServiceClickAction(
    private val onClick: (ServiceIntoCategoryDto) -> Unit,
    private val service: ServiceIntoCategoryDto,
) : () -> Unit {

    override fun invoke() {
        onClick(service)
    }
}
