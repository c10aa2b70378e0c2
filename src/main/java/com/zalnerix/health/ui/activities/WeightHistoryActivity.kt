package com.zalnerix.health.ui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import ui.base.ScaledComponentActivity
import weight.navigation.WeightNavHost

class WeightHistoryActivity : ScaledComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Remembered so recompositions reuse the same controller and back stack.
            val navController = rememberNavController()
            // Back navigation ends this activity, and health updates are requested through
            // healthConnector.
            WeightNavHost(
                navController = navController,
                navigateBack = {
                    finish()
                },
                updateWeightFromHealth = {
                    healthConnector.requestUpdate()
                },
            )
        }
    }
}
