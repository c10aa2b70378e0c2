/*
 * Hosts the series cloning screen. It only sets the Compose content inside the app scaffold and
 * passes the activity itself, without reading any extras.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import com.zalnerix.commonfunctions.composable.AppScaffold
import ui.base.ScaledComponentActivity

class CloneSeriesActivity : ScaledComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppScaffold {
                CloneSeriesContent(activity = this)
            }
        }
    }
}
