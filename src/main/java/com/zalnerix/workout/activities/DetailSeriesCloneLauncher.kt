/*
 * Opens the series-clone screen for one series. It sends that series, the exercise's full series
 * list, and whether the exercise sits inside a super serie, with the result coming back through
 * exerciseLauncher.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

class DetailSeriesCloneLauncher(private val activity: DetailExerciseEditableActivity) :
    (WorkoutSeries) -> Unit {
    override fun invoke(serieToEdit: WorkoutSeries) {
        val intent = Intent(activity, CloneSeriesActivity::class.java)
        // The exercise comes from the view model's current state at call time, so edits made on
        // this screen are included.
        val exerciseItem = activity.viewModel.value.exercise
        intent.putExtra("EXERCISE_SELECTED_KEY", serieToEdit)
        intent.putParcelableArrayListExtra("EXERCISE_LIST_KEY", exerciseItem.series)
        intent.putExtra(
            "IS_SUPERSERIE_KEY",
            exerciseItem.type == WorkoutItemType.EXERCISE_IN_SUPERSERIE
        )
        activity.exerciseLauncher.launch(intent)
    }
}
