/*
 * Invoked as a no-argument function, it starts the self-assigned workout list activity and then
 * runs onClose, in that order.
 */
package app.booking.workout

import android.content.Context
import android.content.Intent
import com.zalnerix.workout.activities.SelfAssignedWorkoutListActivity

/**
 * Launcher for the Self-Assigned Workout List Activity.
 */
class SelfAssignedListLauncher(
    private val context: Context,
    private val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, SelfAssignedWorkoutListActivity::class.java))
        onClose()
    }
}
