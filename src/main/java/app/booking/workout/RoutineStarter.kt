package app.booking.workout

import android.content.Context
import android.content.Intent

/**
 * Helper to start the RoutineActivity with a given routine ID.
 */
class RoutineStarter(private val context: Context) : (Int) -> Unit {
    override fun invoke(routineId: Int) {
        // The routine ID is stored as an Int extra. Whoever reads it must use the same key and
        // type.
        context.startActivity(
            Intent().setClassName(context, "com.zalnerix.workout.activities.RoutineActivity") /* waits on RoutineActivity */ .apply {
                putExtra("ROUTINE_KEY", routineId)
            },
        )
    }
}
