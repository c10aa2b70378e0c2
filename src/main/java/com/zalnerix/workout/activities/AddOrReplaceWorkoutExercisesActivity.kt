/*
 * Hosts the add-or-replace workout exercises screen by setting Compose content wrapped in
 * AppScaffold and passing this activity to AddOrReplaceWorkoutExercisesContent.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import com.zalnerix.commonfunctions.composable.AppScaffold
import ui.base.ScaledComponentActivity

class AddOrReplaceWorkoutExercisesActivity : ScaledComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppScaffold {
                AddOrReplaceWorkoutExercisesContent(activity = this)
            }
        }
    }
}
