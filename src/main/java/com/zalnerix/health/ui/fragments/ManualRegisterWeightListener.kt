package com.zalnerix.health.ui.fragments

import app.dialog.ResultScreenFragment

/**
 * The result screen's action calls the fragment's validateAndSave again.
 */
class ManualRegisterWeightListener(private val fragment: ManualRegisterWeightFragment) :
    ResultScreenFragment.ActionCallback {
    override fun run() {
        fragment.validateAndSave()
    }
}
