package app.booking.workout

import android.content.Context
import android.content.Intent
import com.zalnerix.workout.activities.RoutineActivity

/**
 * Helper to start the RoutineActivity with a given routine ID.
 */
class RoutineStarter(private val context: Context) : (Int) -> Unit {
    override fun invoke(routineId: Int) {
        // The routine ID is stored as an Int extra. Whoever reads it must use the same key and
        // type.
        context.startActivity(
            Intent(context, RoutineActivity::class.java).apply {
                putExtra("ROUTINE_KEY", routineId)
            },
        )
    }
}
