/*
 * Starts the reorder screen for a booking workout. The whole workout goes under WORKOUT_SCREEN,
 * and the result comes back through the activity's workoutLauncher.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import com.zalnerix.common.entities.api.workout.WorkoutDataDto

class BookingReorderableWorkoutLauncher(private val activity: BookingWorkoutActivity) :
    (WorkoutDataDto) -> Unit {
    override fun invoke(workout: WorkoutDataDto) {
        activity.workoutLauncher.launch(
            Intent(activity, ReorderableWorkoutActivity::class.java).apply {
                putExtra("WORKOUT_SCREEN", workout)
            }
        )
    }
}
