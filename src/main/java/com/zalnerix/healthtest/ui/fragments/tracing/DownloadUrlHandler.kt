/*
 * Opens a download link by firing an ACTION_VIEW intent for the given URL, started from the
 * tracing fragment's context.
 */
package com.zalnerix.healthtest.ui.fragments.tracing

import app.healthtest.ui.OnDownloadClickListener
import android.content.Intent
import android.net.Uri

class DownloadUrlHandler(
    private val fragment: TracingFragment
) : OnDownloadClickListener {

    override fun onDownloadClick(urlDownload: String) {
        fragment.requireContext().run {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(urlDownload)
                startActivity(this@apply)
            }
        }
    }
}
