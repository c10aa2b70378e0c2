/*
 * On accept, when an activity is attached, this opens the system app-details settings screen for
 * this app's package in a new task, then re-enables scanning; on cancel it finishes the activity.
 */
package com.zalnerix.health.ui.fragments

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.dialog.DialogActionListener

class WeighFragmentSettingsListener(private val fragment: WeighFragment) : DialogActionListener {
    override fun onAccept() {
        fragment.activity?.let {
            val intent1 = Intent()
            intent1.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent1.data = Uri.fromParts("package", fragment.activity?.packageName, null)
            it.startActivity(intent1)
        }
        // This runs even when no activity was attached and no settings screen opened, so scanning
        // is enabled either way.
        fragment.enabledScan.set(true)
    }

    override fun onCancel() {
        fragment.activity?.finish()
    }
}
