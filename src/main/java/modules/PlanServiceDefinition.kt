/*
 * Koin definition building a BookingRepository, resolving its context and service from the
 * container.
 */
package modules

import app.booking.repository.BookingRepository
import org.koin.core.definition.Definition

val planServiceDefinition: Definition<BookingRepository> = {
    BookingRepository(
        context = get(),
        service = get()
    )
}
