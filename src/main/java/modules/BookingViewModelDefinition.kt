/*
 * Koin definition that builds a DiaryHomeViewModel, resolving its settings, schedule-task and
 * calendar repositories from the container.
 */
package modules

import diary.DiaryHomeViewModel
import org.koin.core.definition.Definition

val bookingViewModelDefinition: Definition<DiaryHomeViewModel> = {

    DiaryHomeViewModel(
        settingsRepository = get(),
        getSheduleTaskRepository = get(),
        calendarAppRepository = get()
    )

}
