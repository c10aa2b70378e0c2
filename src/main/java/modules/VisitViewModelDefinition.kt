package modules

import calendar.weekselector.CalendarWeekSelectorViewModel
import org.koin.core.definition.Definition

/**
 * startsOnMonday must be supplied as the first definition parameter.
 */
val visitViewModelDefinition: Definition<CalendarWeekSelectorViewModel> = { (startsOnMonday: Boolean) ->
    CalendarWeekSelectorViewModel(startsOnMonday = startsOnMonday)
}
