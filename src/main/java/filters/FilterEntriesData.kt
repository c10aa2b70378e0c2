package filters

import android.os.Parcelable
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.ActivityFilterType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.FilterTypeSelected
import kotlinx.parcelize.Parcelize

/**
 * What the timetable filter screen offers (the day's activity groups and activities) and what is
 * chosen now; sent to it under "FILTER_ENTRIES_DATA".
 */
@Parcelize
data class FilterEntriesData(
    val groups: ArrayList<CalendarBookingType> = arrayListOf(),
    val activities: ArrayList<ActivityFilterType> = arrayListOf(),
    val filterTypeSelected: FilterTypeSelected = FilterTypeSelected()
) : Parcelable
