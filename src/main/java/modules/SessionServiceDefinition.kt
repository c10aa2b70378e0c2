/*
 * Koin definition building a DeleteBookingRepository from two dependencies resolved by type.
 */
package modules

import app.booking.repository.DeleteBookingRepository
import org.koin.core.definition.Definition

val sessionServiceDefinition: Definition<DeleteBookingRepository> = {
    DeleteBookingRepository(
        get(),
        get()
    )
}
