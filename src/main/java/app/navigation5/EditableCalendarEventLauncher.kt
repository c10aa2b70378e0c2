/*
 * Opens the editable calendar event screen with one extra, a SelectedCalendarEvent built from the
 * event's fields.
 */
package app.navigation5

import android.content.Context
import android.content.Intent
import calendarlog.CalendarEvent
import com.zalnerix.workout.activities.CalendarDetailEventEditableActivity
import workoutcalendar.SelectedCalendarEvent

class EditableCalendarEventLauncher(private val context: Context) : (CalendarEvent) -> Unit {
    override fun invoke(log: CalendarEvent) {
        val intent =
            Intent(context, CalendarDetailEventEditableActivity::class.java)

        // Null fields get fallbacks: empty strings for auth and name, and -1 for the session
        // calendar id.
        val calendarEvent = SelectedCalendarEvent(
            log.auth ?: "",
            log.name ?: "",
            log.sessionCalendarId ?: -1
        )
        intent.putExtra(
            "EVENT_SELECTED_KEY",
            calendarEvent
        )
        context.startActivity(intent)
    }
}
