/*
 * Hosts the questionnaires screen. It builds its layout by hand with the same check that the
 * fragment3 container exists, then listens for a sign-off broadcast that closes the activity. The
 * receiver is registered in onCreate and unregistered in onDestroy, so those two calls pair over
 * the activity's life and must stay together.
 */
package com.zalnerix.questionnaires.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import ui.base.ScaledAppCompatActivity
import android.view.View
import androidx.viewbinding.ViewBindings

class QuestionnairesActivity : ScaledAppCompatActivity() {

    private inner class SignOffReceiver: BroadcastReceiver() {
        override
        fun onReceive(context: Context?, intent: Intent?) {
            // Only an intent carrying the sign-off action finishes the activity; a null intent or
            // any other action is ignored.
            if (intent != null && intent.action == "com.Zaltalin.TgApp.SIGN_OFF") {
                finish()
            }
        }
    }
    private val signOffReceiver = SignOffReceiver()

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(com.Zaltalin.TgApp.R.layout.activity_questionnaires, null, false)
        if (ViewBindings.findChildViewById<View>(root, com.Zaltalin.TgApp.R.id.fragment3) as FragmentContainerView? == null) {
            val resourceName = root.resources.getResourceName(com.Zaltalin.TgApp.R.id.fragment3)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(root as ConstraintLayout)
        val filter = IntentFilter("com.Zaltalin.TgApp.SIGN_OFF")
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver, and the
        // registration is undone in onDestroy.
        ContextCompat.registerReceiver(this, signOffReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override
    fun onDestroy() {
        unregisterReceiver(signOffReceiver)
        super.onDestroy()
    }
}
