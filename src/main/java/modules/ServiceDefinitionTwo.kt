/*
 * Koin definition building a BookingPlacesRepository from two dependencies resolved by type.
 */
package modules

import app.booking.repository.BookingPlacesRepository
import org.koin.core.definition.Definition

val serviceDefinitionTwo: Definition<BookingPlacesRepository> = {
    BookingPlacesRepository(get(),get())
}
