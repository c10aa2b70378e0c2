/*
 * Starts the calendar details screen for an exercise, mapping its workout type to a log type and
 * passing both in a Bundle.
 */
package app.navigation5

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.training.calendar.activity.CalendarDetailsActivity

class CalendarExerciseLauncher(private val context: Context) : (Exercise) -> Unit {
    override fun invoke(exercise: Exercise) {
        val intent = Intent(context, CalendarDetailsActivity::class.java)
        val bundle = Bundle().apply {
            putInt(
                "logType",
                when (exercise.idTypeWorkout) {
                    5, 6, 7 -> exercise.idTypeWorkout
                    13 -> 13
                    else -> 0
                }
            )
            putParcelable(
                "exercise",
                exercise
            )
        }
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
