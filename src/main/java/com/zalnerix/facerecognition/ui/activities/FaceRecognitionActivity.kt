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
            AppScaffold {
                // The graph's finishSession callback goes through onBackPressed, so ending the
                // session behaves like a system back press.
                NavHost(
                    navController = rememberNavController(),
                    finishSession = { onBackPressed() }
                )
            }
        }
    }
}
