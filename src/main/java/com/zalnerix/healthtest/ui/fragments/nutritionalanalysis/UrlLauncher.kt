/*
 * Passes a tapped download URL to the system as a view intent; requireContext throws if the
 * fragment is no longer attached.
 */
package com.zalnerix.healthtest.ui.fragments.nutritionalanalysis

import android.content.Intent
import android.net.Uri
import app.healthtest.ui.OnDownloadClickListener

class UrlLauncher(private val fragment: NutritionalAnalysisFragment) : OnDownloadClickListener {
    override fun onDownloadClick(urlDownload: String) {
        fragment.requireContext().startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(urlDownload)
            )
        )
    }
}
