/*
 * Starts the calendar details screen for an event's session, sending log type 1, the session and
 * the event's two image URLs as extras.
 */
package app.navigation5

import android.content.Context
import android.content.Intent
import android.os.Bundle
import calendarlog.CalendarEvent

class CalendarSessionLauncher(private val context: Context) : (CalendarEvent) -> Unit {
    override fun invoke(log: CalendarEvent) {
        // When the event has no session, nothing is launched and the call returns quietly.
        log.session?.let { session ->
            val intent = Intent(
                context,
                com.zalnerix.training.calendar.activity.CalendarDetailsActivity::class.java
            )
            val bundle = Bundle().apply {
                putInt(
                    "logType",
                    1
                )
                putParcelable(
                    "session",
                    session
                )
                // The image URLs are stored as given, so a null URL is stored as a null entry.
                putString(
                    "urlImage",
                    log.urlImage
                )
                putString(
                    "urlImageBackground",
                    log.urlImageBackground
                )
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
