/*
 * Starts the calendar details screen for a booked activity, passing a fixed log type and the
 * activity itself in a Bundle.
 */
package app.navigation5

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalnerix.common.entities.api.training.BookedActivity

class BookedActivityLauncher(val context: Context) : (BookedActivity) -> Unit {
    override fun invoke(activity: BookedActivity) {
        val intent = Intent(
            context,
            com.zalnerix.training.calendar.activity.CalendarDetailsActivity::class.java
        )
        val bundle = Bundle().apply {
            // Every booked activity is sent with log type 14, while the exercise and session
            // launchers choose other values.
            putInt(
                "logType",
                14
            )
            putParcelable(
                "bookedActivity",
                activity
            )
        }
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
