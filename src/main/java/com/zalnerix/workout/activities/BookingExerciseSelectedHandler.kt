/*
 * Opens the editable exercise detail from a booking workout, tagging the launch as coming from
 * booking. It records the exercise's parent super serie on the activity before it starts the
 * detail screen.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

class BookingExerciseSelectedHandler(private val activity: BookingWorkoutActivity) :
    (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit {
    override fun invoke(exercise: WorkoutExerciseItem, parentSuperSerie: WorkoutSuperSerieItem?) {
        val intent = Intent(activity, DetailExerciseEditableActivity::class.java)
        intent.putExtra("EXERCISE_SELECTED_KEY", exercise)
        intent.putExtra("WORKOUT_ORIGIN_ID_KEY", WorkoutMobileOrigin.FROM_BOOKING.id)
        // Set before launch, so the value is already in place when exerciseSelectLauncher delivers
        // its result. A null parent overwrites any earlier pending super serie.
        activity.pendingSuperSerie = parentSuperSerie
        activity.exerciseSelectLauncher.launch(intent)
    }
}
