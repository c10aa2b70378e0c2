/*
 * Builds calendar-entry data for the current schedule and posts it as a CalendarReady action. The
 * data, including the center id lookup, is assembled on the IO dispatcher, and the state is set
 * afterwards in the caller's context.
 */
package booking.viewmodel

import booking.calendar.CalendarState
import com.zalnerix.common.entities.uimodel.timetablebooking.SendCalendarData
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegistryInCalendarAction(private val viewModelRef: BookingDetailsViewModel){

    suspend fun execute() {
        val bookingDetailsState = withContext(Dispatchers.IO) {
            // Calendar.MONTH is zero-based, hence the +1. Times are split on the colon, so a start
            // of "07:30" gives hour 7 and minute 30. A null description becomes an empty string.
            BookingDetailsUiEvent(
                actionsInBooking = CalendarState.CalendarReady(
                    sendCalendarData = SendCalendarData(
                        viewModelRef.schedule.name,
                        viewModelRef.currentCalendar[Calendar.YEAR],
                        viewModelRef.currentCalendar[Calendar.MONTH] + 1,
                        viewModelRef.currentCalendar[Calendar.DAY_OF_MONTH],
                        viewModelRef.schedule.timeStart.split(":")[0].toInt(),
                        viewModelRef.schedule.timeStart.split(":")[1].toInt(),
                        viewModelRef.schedule.timeEnd.split(":")[0].toInt(),
                        viewModelRef.schedule.timeEnd.split(":")[1].toInt(),
                        viewModelRef.centersRepository.getCenterId().toInt(),
                        viewModelRef.schedule.description ?: ""
                    )
                )
            )
        }
        viewModelRef._bookingDetailsState.value = bookingDetailsState
    }

}
