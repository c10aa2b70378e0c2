/*
 * Hosts a Compose navigation graph inside an activity. It passes the graph the navigation
 * arguments this activity was launched with, and closes the activity when the graph asks to leave.
 */
package com.zalnerix.services.ui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgs
import com.zalnerix.commonfunctions.composable.AppScaffold
import services.nav.buildNavHost
import app.booking.nav.NavDetailsServicesActivityArgs
import ui.base.ScaledComponentActivity

class NavDetailsServicesActivity : ScaledComponentActivity() {

    private val navDetailsViewModel by navArgs<NavDetailsServicesActivityArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppScaffold {
                // This is the exit callback the graph invokes; finishing pops this activity off
                // the back stack.
                buildNavHost(rememberNavController(), navDetailsViewModel, {
                    finish()
                })
            }
        }
    }
}
