/*
 * Shows the weight history as a Compose navigation graph, giving it a remembered controller and
 * two exits: one that finishes the activity and one that pops the graph's back stack.
 */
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
            // remember keeps one controller across recompositions, and both callbacks below use
            // this same instance.
            val navController = rememberNavController()
            // Back from the history ends this activity; back from a detail returns to the history.
            WeightNavHost(
                navController = navController,
                closeActivity = {
                    finish()
                },
                onBackPressed = {
                    navController.popBackStack()
                },
            )
        }
    }
}
