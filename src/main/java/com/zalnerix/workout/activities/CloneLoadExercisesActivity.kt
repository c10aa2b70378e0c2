/*
 * Shows a screen for cloning loads between exercises. A list of block details and one selected
 * block detail arrive as intent extras. Both are converted to exercise items and handed to the
 * Compose content together with the activity itself. Without a selected exercise, the activity
 * reports a cancelled result and closes.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.toWorkoutExerciseItem
import com.zalnerix.commonfunctions.composable.AppScaffold
import livedata.getParcelableArrayListExtraCompat
import livedata.getParcelableExtraCompat
import ui.base.ScaledComponentActivity

class CloneLoadExercisesActivity : ScaledComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listExercises = intent.getParcelableArrayListExtraCompat(
            "EXERCISE_LIST",
            WorkoutBlockDetail::class.java
        )
        // A missing list extra becomes an empty list, so the content can still open with only the
        // selected exercise.
        val listExercisesConverted =
            listExercises?.map { it.toWorkoutExerciseItem() }.orEmpty()
        val exerciseSelected = intent.getParcelableExtraCompat(
            "EXERCISE_SELECTED",
            WorkoutBlockDetail::class.java
        )?.toWorkoutExerciseItem()
        if (exerciseSelected != null) {
            setContent {
                AppScaffold {
                    CloneLoadExercisesContent(
                        exerciseSelected,
                        listExercisesConverted,
                        this
                    )
                }
            }
        } else {
            // RESULT_CANCELED tells the caller that nothing was produced, because no selected
            // exercise was supplied.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
}
