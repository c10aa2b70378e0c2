/*
 * Closes the exercise detail screen. It returns the exercise as RESULT_OK only when it differs
 * from the exercise the screen was opened with; otherwise it cancels.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import app.utils.getParcelableCompat

class DetailExerciseResultHandler(private val activity: DetailExerciseEditableActivity) :
    (WorkoutExerciseItem?) -> Unit {
    override fun invoke(exercise: WorkoutExerciseItem?) {
        if (exercise != null) {
            val oldExercise = activity.intent.extras?.run {
                getParcelableCompat("EXERCISE_SELECTED_KEY", WorkoutExerciseItem::class.java)
            }
            // Only an edited exercise is returned as a result
            if (exercise != oldExercise) {
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().apply { putExtra("EXERCISE_SELECTED_KEY", exercise) }
                )
                activity.finish()
            } else {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
        } else {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
    }
}
