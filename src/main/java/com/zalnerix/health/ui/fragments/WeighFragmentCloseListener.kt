/*
 * Accepting this dialog restarts the fragment's scan, and cancelling finishes the hosting activity
 * if one is attached.
 */
package com.zalnerix.health.ui.fragments

import app.dialog.DialogActionListener

class WeighFragmentCloseListener(private val fragment: WeighFragment) : DialogActionListener {
    override fun onAccept() {
        fragment.startScan()
    }

    override fun onCancel() {
        fragment.activity?.finish()
    }
}
