/*
 * Snapshot of calendar filter selections keyed by group type and activity type. isEnabled defaults
 * to false, which matches the default empty maps.
 */
package booking.viewmodel

import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.ActivityFilterType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType

data class FilterCalendarTypes(
    val groupsSelected: HashMap<CalendarBookingType, Boolean> = hashMapOf(),
    val activitiesSelected: HashMap<ActivityFilterType, Boolean> = hashMapOf(),
    val isEnabled: Boolean = false
)
