/*
 * Koin definition building a ReservationHistoryRepository, resolving its context and
 * reservationHistoryApi from the container.
 */
package modules

import app.booking.repository.ReservationHistoryRepository
import org.koin.core.definition.Definition

val assistantServiceDefinition: Definition<ReservationHistoryRepository> = {
    ReservationHistoryRepository(
        context = get(),
        reservationHistoryApi = get()
    )
}
