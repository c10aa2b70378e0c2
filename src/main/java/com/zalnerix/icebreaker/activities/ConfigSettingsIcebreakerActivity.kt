/*
 * Shows the icebreaker navigation host in Compose, giving it a fresh nav controller and a callback
 * that forwards to the activity's back dispatcher.
 */
package com.zalnerix.icebreaker.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.icebreaker2.IcebreakerNavHost
import ui.base.ScaledComponentActivity

class ConfigSettingsIcebreakerActivity : ScaledComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            IcebreakerNavHost(rememberNavController()) {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
