package modules

import calendar.weekselector.CalendarWeekSelectorViewModel
import org.koin.core.definition.Definition

/**
 * isBookingActivities must be supplied as the first definition parameter.
 */
val visitViewModelDefinition: Definition<CalendarWeekSelectorViewModel> = { (isBookingActivities: Boolean) ->
    CalendarWeekSelectorViewModel(isBookingActivities = isBookingActivities)
}
