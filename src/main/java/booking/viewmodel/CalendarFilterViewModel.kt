/*
 * Holds calendar filter selections in two mutable maps that callers edit in place, then publishes
 * them as a FilterCalendarTypes snapshot on filterStateFlow when updateFilterState is called.
 * Edits to the maps reach observers only after that call.
 */
package booking.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.ActivityFilterType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CalendarFilterViewModel(val settingsRepository: SettingsRepository) : ViewModel() {

    private val _filterStateFlow: MutableStateFlow<FilterCalendarTypes> = MutableStateFlow(FilterCalendarTypes())
    val filterStateFlow: StateFlow<FilterCalendarTypes> = _filterStateFlow

    var groupsSelected = HashMap<CalendarBookingType, Boolean>()

    var activitiesSelected = HashMap<ActivityFilterType, Boolean>()

    /**
     * isEnabled is true when either map holds any true value. Groups {A: false} with activities
     * {B: true} gives true, while empty or all-false maps give false.
     */
    fun updateFilterState() {
        // The maps go in as copies, so later edits to them do not show through this state.
        val filterState: FilterCalendarTypes = FilterCalendarTypes(
            groupsSelected = HashMap(groupsSelected),
            activitiesSelected = HashMap(activitiesSelected),
            isEnabled = groupsSelected.any { it.value == true } || activitiesSelected.any { it.value == true }
        )
        _filterStateFlow.value = filterState
    }
}
