/*
 * Opens the reorder screen for the shown workout. The workout goes under WORKOUT_SCREEN, and the
 * result comes back through workoutScreenLauncher.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import com.zalnerix.common.entities.api.workout.WorkoutDataDto

class SeeWorkoutReorderLauncher(private val activity: SeeWorkoutActivity) :
    (WorkoutDataDto) -> Unit {
    override fun invoke(workout: WorkoutDataDto) {
        val intent = Intent(activity, ReorderableWorkoutActivity::class.java)
        intent.putExtra("WORKOUT_SCREEN", workout)
        activity.workoutScreenLauncher.launch(intent)
    }
}
