/*
 * Starts WebViewActivity with a URL that ButtonBindingAdapters.buildUrl builds from the view
 * model's centerId and customUrl. It also passes the primary colour as the CUSTOM_COLOR extra.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import binding.ButtonBindingAdapters
import app.center.CenterViewModel
import com.zalnerix.common.ui.activities.WebViewActivity

internal class OpenWebViewAction(
    private val context: Context,
    private val viewModel: CenterViewModel
): () -> Unit {
    override fun invoke() {
        context.let {
            val intent = Intent(it, WebViewActivity::class.java)
            val clubUrl = viewModel.customUrl.get()
            val clubId = viewModel.centerId.get()

            // centerId must be set by this point, because a null value throws here.
            val url = ButtonBindingAdapters.buildUrl(clubId!!.toInt(), it, clubUrl)
            intent.putExtra("URL_CUSTOM", url)
            intent.putExtra("CUSTOM_COLOR", viewModel.primaryColorInt())
            it.startActivity(intent)
        }
    }
}
