/*
 * When the result screen's action runs, this callback presses back on the hosting activity and
 * then finishes it, so the whole download flow closes. Both calls are skipped once the fragment
 * has no activity.
 */
package com.zalnerix.settings.ui

import app.dialog.ResultScreenFragment

internal class DataDownloadFinishHandler(
    private val fragment: DataDownloadSettingsFragment
) : ResultScreenFragment.ActionCallback {
    override fun run() {
        fragment.activity?.onBackPressed()
        fragment.activity?.finish()
    }
}
