/*
 * Inflates activity_chat_host and, only on the first creation, starts
 * nav_graph_scheduled_video_call. The graph's arguments hold just the booking action from the
 * intent, under the name videoCall.
 */
package com.zalnerix.chat.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.chat.args.ScheduledVideoCallActivityArgs
import com.Zaltalin.TgApp.R

/** Hosts nav_graph_scheduled_video_call for the booked session the intent carries (bookingAction). */
class ScheduledVideoCallActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_host)
        if (savedInstanceState == null) {
            // Absent extras are replaced by an empty Bundle, so fromBundle never receives null.
            val args = ScheduledVideoCallActivityArgs.fromBundle(intent.extras ?: Bundle())
            val navHost = supportFragmentManager.findFragmentById(R.id.chat_nav_host) as NavHostFragment
            navHost.navController.setGraph(R.navigation.nav_graph_scheduled_video_call, bundleOf("videoCall" to args.bookingAction))
        }
    }
}
