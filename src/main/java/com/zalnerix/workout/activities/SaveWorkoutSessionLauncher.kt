package com.zalnerix.workout.activities

import android.content.Intent

/**
 * This opens SaveWorkoutSessionActivity with the "workoutId" extra. Its result goes to
 * workoutSavedLauncher.
 */
class SaveWorkoutSessionLauncher(private val activity: SeeWorkoutActivity) : Function1<String, Unit> {
    override fun invoke(workoutId: String) {
        Intent(activity, SaveWorkoutSessionActivity::class.java).apply {
            putExtra("workoutId", workoutId)
            activity.workoutSavedLauncher.launch(this)
        }
    }
}
