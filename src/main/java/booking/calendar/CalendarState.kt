package booking.calendar

import com.zalnerix.common.entities.uimodel.timetablebooking.SendCalendarData

/**
 * The calendar step of a class detail: none yet, or the class's data ready to go into the
 * device calendar.
 */
sealed class CalendarState {
    object Default : CalendarState()
    object First : CalendarState()
    object Second : CalendarState()
    object Third : CalendarState()
    data class CalendarReady(val sendCalendarData: SendCalendarData) : CalendarState()
}
