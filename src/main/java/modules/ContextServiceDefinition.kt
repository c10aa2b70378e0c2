/*
 * Koin definition building a WaitingListRepository, resolving its context and service from the
 * container.
 */
package modules

import app.booking.repository.WaitingListRepository
import org.koin.core.definition.Definition

val contextServiceDefinition: Definition<WaitingListRepository> = {

    WaitingListRepository(
        context = get(),
        service = get()
    )
}
