package modules

import calendar.weekselector2.CalendarWeekSelectorViewModel
import org.koin.core.definition.Definition

/**
 * startsOnMonday must be supplied as the first definition parameter.
 */
val visitViewModelDefinition: Definition<CalendarWeekSelectorViewModel> = { (startsOnMonday: Boolean) ->
    CalendarWeekSelectorViewModel(isMondayFirst = startsOnMonday)
}
