/*
 * Opens the add-or-replace exercise picker from a booking workout, first storing the item as the
 * activity's pending exercise.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

class BookingReplaceExerciseLauncher(private val activity: BookingWorkoutActivity) :
    (WorkoutExerciseItem?) -> Unit {
    override fun invoke(item: WorkoutExerciseItem?) {
        activity.pendingExercise = item
        val intent = Intent(activity, AddOrReplaceWorkoutExercisesActivity::class.java)
        // With a null item the intent has no extras, so the picker receives a null sport type.
        // pendingExercise is still reset to null.
        activity.pendingExercise?.let { intent.putExtra("REPLACE_EXERCISE_WITH_TYPE", it.typeWorkout) }
        activity.addExercisesLauncher.launch(intent)
    }
}
