/*
 * Koin definition building a CalendarFilterViewModel whose settings repository is resolved from
 * the container.
 */
package modules

import booking.viewmodel.CalendarFilterViewModel
import org.koin.core.definition.Definition

val scheduleViewModelDefinition: Definition<CalendarFilterViewModel> = {

    CalendarFilterViewModel(
        settingsRepository = get()
    )

}
