/*
 * Koin definition building a CalendarAppRepository, resolving its context and calendarAppApi from
 * the container.
 */
package modules

import app.booking.repository.CalendarAppRepository
import org.koin.core.definition.Definition

val serviceDefinition: Definition<CalendarAppRepository> = {
    CalendarAppRepository(
        context = get(),
        calendarAppApi = get()
    )
}
