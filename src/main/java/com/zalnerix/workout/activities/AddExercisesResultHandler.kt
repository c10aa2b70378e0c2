/*
 * Returns the exercises picked in the exercise bank to the calling screen as a RESULT_OK intent
 * under ADD_EXERCISES_KEY, then closes the activity.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem

class AddExercisesResultHandler(private val activity: AddOrReplaceWorkoutExercisesActivity) :
    (List<ExerciseBankItem>) -> Unit {
    override fun invoke(result: List<ExerciseBankItem>) {
        activity.setResult(Activity.RESULT_OK, Intent().apply {
            // The list is copied into an ArrayList because putParcelableArrayListExtra accepts
            // only that type; an empty selection still comes back as RESULT_OK with an empty list.
            putParcelableArrayListExtra("ADD_EXERCISES_KEY", ArrayList<ExerciseBankItem>().apply { addAll(result) })
        })
        activity.finish()
    }
}
