/*
 * Shows a Compose navigation graph inside the shared app scaffold; the activity only supplies the
 * controller and the way out of the graph.
 */
package com.zalnerix.facerecognition.ui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.induction.navigation.NavHost
import com.zalnerix.commonfunctions.composable.AppScaffold
import ui.base.ScaledComponentActivity

class FaceRecognitionActivity : ScaledComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // rememberNavController keeps one controller across recompositions, so the graph's
            // back stack is not rebuilt when the content redraws.
            AppScaffold {
                // Leaving the graph goes through onBackPressed, so it behaves like a system back
                // press.
                NavHost(
                    navController = rememberNavController(),
                    onBackPressed = { onBackPressed() }
                )
            }
        }
    }
}
