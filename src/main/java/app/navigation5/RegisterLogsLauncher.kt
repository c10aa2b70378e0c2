/*
 * Opens the calendar log registration screen and passes the given Long as the timeInMillis extra.
 */
package app.navigation5

import android.content.Context
import android.content.Intent
import android.os.Bundle

class RegisterLogsLauncher(val context: Context) : (Long) -> Unit {
    /**
     * The parameter named activity holds the time value that is sent under timeInMillis.
     */
    override fun invoke(activity: Long) {
        val intent = Intent(
            context,
            com.zalnerix.training.calendar.activity.RegisterLogsInCalendarActivity::class.java
        )
        val bundle = Bundle().apply {
            putLong(
                "timeInMillis",
                activity
            )
        }
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
