/*
 * Shows the weight registration screen and closes it when the app broadcasts its sign-off action.
 * onCreate inflates the layout, checks it for the fragment container, sets it as content and
 * registers a receiver for that action; onDestroy unregisters it.
 */
package com.zalnerix.health.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.Zaltalin.TgApp.R
import ui.base.ScaledAppCompatActivity

class RegisterWeightActivity : ScaledAppCompatActivity() {

    /**
     * One receiver instance lives as long as the activity, so the object registered in onCreate is
     * the same one unregistered in onDestroy.
     */
    private val signOffReceiver = SignOffReceiver()

    private inner class SignOffReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            // Comparing against true treats a null intent or action as no match, which leaves the
            // screen open.
            if (action?.equals("com.Zaltalin.TgApp.SIGN_OFF") == true) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // open fragment register weight
        val view = layoutInflater.inflate(R.layout.activity_register_weight, null, false)
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment2) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment2)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        setContentView(view as ConstraintLayout)
        val signOffFilter = IntentFilter()
        signOffFilter.addAction("com.Zaltalin.TgApp.SIGN_OFF")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; ContextCompat applies
        // the flag on the platform versions that support it.
        ContextCompat.registerReceiver(this, signOffReceiver, signOffFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        unregisterReceiver(signOffReceiver)
        super.onDestroy()
    }
}
