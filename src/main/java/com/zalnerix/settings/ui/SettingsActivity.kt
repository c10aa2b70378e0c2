/*
 * Hosts the settings screens in a scaled activity. It inflates the settings layout and logs a
 * single analytics event every time it is created, including after recreation.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.settings.databinding.ActivitySettingsBinding
import ui.base.ScaledAppCompatActivity

class SettingsActivity : ScaledAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySettingsBinding.inflate(layoutInflater).root)
        // The event has no parameters, and only its name marks the settings menu opening.
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mFirebaseAnalytics.logEvent("Evnt_Btn_Menu_Inferior_ajustes", null)
    }
}
