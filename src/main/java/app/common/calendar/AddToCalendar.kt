/*
 * Opens the device calendar's new-event screen filled in with a booking's title, description, and
 * start and end times.
 */
package app.common.calendar

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import com.zalnerix.common.entities.uimodel.timetablebooking.SendCalendarData
import java.util.Calendar

/** Offers the booking to the device calendar's new-event screen (month is 1-based). */
fun addToCalendar(context: Context, data: SendCalendarData) {
    // Calendar months count from 0, so the booking's 1-based month is lowered by one (3 becomes
    // 2); seconds are set to zero and the default time zone applies.
    fun at(hour: Int, minute: Int) = Calendar.getInstance().apply {
        set(data.year, data.month - 1, data.day, hour, minute, 0)
    }.timeInMillis
    context.startActivity(
        Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, data.title)
            .putExtra(CalendarContract.Events.DESCRIPTION, data.description)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, at(data.startHour, data.startMinute))
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, at(data.endHour, data.endMinute))
    )
}
