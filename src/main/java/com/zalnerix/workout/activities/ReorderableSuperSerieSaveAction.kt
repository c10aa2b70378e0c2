/*
 * Save callback for reordering a super serie. It writes the adapter's current item order into the
 * view model's super serie and returns that object under SUPER_SERIE_ORDERED with RESULT_OK, then
 * finishes.
 */
package com.zalnerix.workout.activities

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

class ReorderableSuperSerieSaveAction(
    private val activity: ReorderableSuperSerieActivity
) : () -> Unit {

    override fun invoke() {
        val resultIntent = android.content.Intent()
        val state = activity.viewModel
        val adapter = activity.adapter

        // The cast needs the adapter's items to be an ArrayList, and any other list type throws
        // ClassCastException.
        val orderedItems = adapter.items as ArrayList<WorkoutExerciseItem>
        // apply changes the view model's super serie object in place before it goes into the
        // intent.
        val orderedSuperSerie = state.superSerie.apply {
            exercises = orderedItems
        }

        resultIntent.putExtra(
            "SUPER_SERIE_ORDERED",
            orderedSuperSerie
        )
        activity.setResult(android.app.Activity.RESULT_OK, resultIntent)
        activity.finish()
    }
}
