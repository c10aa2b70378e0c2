/*
 * Save callback for reordering a workout. It starts saving the adapter's item order in the view
 * model's coroutine scope. It then returns the view model's workout, converted to workout data,
 * under WORKOUT_SCREEN with RESULT_OK, and finishes.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.workout.workoutlist.toWorkoutData
import kotlinx.coroutines.launch

class ReorderableWorkoutSaveAction(
    private val activity: ReorderableWorkoutActivity
) : () -> Unit {

    override fun invoke() {
        val resultIntent = Intent()
        val state = activity.viewModel
        val adapter = activity.adapter

        val orderedItems = adapter.items

        // The launched save is not awaited, so the result intent is built from state.workout
        // without waiting for saveItemsReordered to finish.
        state.viewModelScope.launch {
            state.saveItemsReordered(orderedItems)
        }

        resultIntent.putExtra(
            "WORKOUT_SCREEN",
            state.workout.toWorkoutData()
        )
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }
}
