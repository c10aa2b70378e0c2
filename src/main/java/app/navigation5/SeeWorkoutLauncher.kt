/*
 * Opens the workout viewer for a workout id, adding a fixed destination and two flags read from
 * the center permissions.
 */
package app.navigation5

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.profile.progress.ProfileProgressViewModel2
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutDestination
import com.zalnerix.workout.activities.SeeWorkoutActivity

class SeeWorkoutLauncher(
    private val context: Context,
    private val appConfig: ProfileProgressViewModel2
) : (String) -> Unit {
    override fun invoke(idWorkout: String) {
        val intent = Intent(context, SeeWorkoutActivity::class.java)
        val bundle = Bundle().apply {
            putString("workoutId", idWorkout)
            // The destination is sent as the numeric id of WORKOUT_WITHOUT_LOCAL_SAVEABLE, not as
            // the enum value itself.
            putInt(
                "destination",
                WorkoutDestination.WORKOUT_WITHOUT_LOCAL_SAVEABLE.id
            )
            // Both finalizeAvailable and reassignActiveTraining take the same
            // canMemberAssignWorkout value, and the center info is fetched once for each flag.
            putBoolean(
                "finalizeAvailable",
                appConfig.settingsRepository.getCenterInfo().centerPermission.canMemberAssignWorkout
            )
            putBoolean(
                "reassignActiveTraining",
                appConfig.settingsRepository.getCenterInfo().centerPermission.canMemberAssignWorkout
            )
        }
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
