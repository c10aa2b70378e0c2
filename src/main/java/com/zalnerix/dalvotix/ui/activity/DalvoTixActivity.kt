/*
 * Hosts the DalvoTix screens in an activity whose Compose content is wrapped in AppScaffold,
 * handing everything else to DalvoTixContent.
 */
package com.zalnerix.dalvotix.ui.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import com.zalnerix.commonfunctions.composable.AppScaffold
import ui.base.ScaledComponentActivity

internal class DalvoTixActivity : ScaledComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppScaffold {
                DalvoTixContent(activity = this)
            }
        }
    }
}
