/*
 * Shows calendar workout details as Compose content inside AppScaffold, passing the activity
 * itself to WorkoutDetailsInCalendarContent. Its navigation arguments are public as
 * detailsViewModel and are parsed from the launching intent only on first access.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.navArgs
import workout.args.WorkoutDetailsInCalendarActivityArgs
import ui.base.ScaledComponentActivity
import com.zalnerix.commonfunctions.composable.AppScaffold

class WorkoutDetailsInCalendarActivity : ScaledComponentActivity() {

    val detailsViewModel: WorkoutDetailsInCalendarActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppScaffold {
                WorkoutDetailsInCalendarContent(this)
            }
        }
    }
}
