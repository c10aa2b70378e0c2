/*
 * Opens the exercise picker to add or replace inside a super serie. It stores both the super serie
 * and the optional exercise on the booking activity before launching.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

class BookingSuperSerieSelectionHandler(private val activity: BookingWorkoutActivity) :
    (WorkoutSuperSerieItem, WorkoutExerciseItem?) -> Unit {
    override fun invoke(superSerie: WorkoutSuperSerieItem, exercise: WorkoutExerciseItem?) {
        // Both pending fields are overwritten on every call, so a null exercise clears an earlier
        // pending exercise while the super serie stays set. No type extra is sent in that case.
        activity.pendingSuperSerie = superSerie
        activity.pendingExercise = exercise
        val intent = Intent(activity, AddOrReplaceWorkoutExercisesActivity::class.java)
        activity.pendingExercise?.let {
            intent.putExtra("REPLACE_EXERCISE_WITH_TYPE", it.typeWorkout)
        }
        activity.addExercisesLauncher.launch(intent)
    }
}
