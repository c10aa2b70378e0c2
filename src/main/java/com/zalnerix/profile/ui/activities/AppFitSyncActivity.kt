/*
 * Shows the fit-sync layout inside AppScaffold; the callbacks that AppFitSyncContent wires into
 * the hosted fragment decide when the activity finishes and with what result.
 */
package com.zalnerix.profile.ui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import ui.base.ScaledAppCompatActivity
import com.zalnerix.commonfunctions.composable.AppScaffold

class AppFitSyncActivity : ScaledAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppScaffold {
                AppFitSyncContent(activity = this@AppFitSyncActivity)()
            }
        }
    }
}
