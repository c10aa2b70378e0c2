/*
 * Sets Compose content to an AppScaffold wrapping the icebreaker nav graph, which gets a
 * remembered nav controller and the back dispatcher's onBackPressed as its back action.
 */
package com.zalnerix.icebreaker.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.icebreaker2.buildIcebreakerNavGraph
import com.zalnerix.commonfunctions.composable.AppScaffold
import ui.base.ScaledComponentActivity

class InitIcebreakerActivity : ScaledComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppScaffold {
                // rememberNavController keeps one controller across recompositions of this
                // content.
                buildIcebreakerNavGraph(rememberNavController(), onBackPressedDispatcher::onBackPressed)
            }
        }
    }

}
