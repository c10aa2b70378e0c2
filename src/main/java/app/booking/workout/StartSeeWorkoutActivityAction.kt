/*
 * A callable action that opens SeeWorkoutActivity for one workout of a program. The workout id, a
 * fixed destination id and the active flag travel as intent extras.
 */
package app.booking.workout

import android.content.Context
import android.content.Intent
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutDestination
import com.zalnerix.workout.activities.SeeWorkoutActivity

class StartSeeWorkoutActivityAction(
    private val context: Context,
) : (WorkoutItemInProgram.WorkoutInProgram, Boolean) -> Unit {

    override fun invoke(workoutInProgram: WorkoutItemInProgram.WorkoutInProgram, isActive: Boolean) {
        val seeWorkoutActivityIntent =
            Intent(context, SeeWorkoutActivity::class.java).apply {
                putExtra(
                    "workoutId",
                    workoutInProgram.idWorkout
                )
                // The destination is always WORKOUT_WITHOUT_LOCAL_SAVEABLE, whatever the caller
                // passes.
                putExtra(
                    "destination",
                    WorkoutDestination.WORKOUT_WITHOUT_LOCAL_SAVEABLE.id
                )
                putExtra(
                    "isActiveEvent",
                    isActive
                )
            }
        // No new-task flag is set, so the context must be able to start an activity on its own.
        context.startActivity(seeWorkoutActivityIntent)
    }
}
