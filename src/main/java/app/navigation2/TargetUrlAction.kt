package app.navigation2

import android.content.Context
import android.content.Intent
import com.zalnerix.common.ui.activities.WebViewActivity

/**
 * Opens a section's target link in the app's web view.
 */
internal class TargetUrlAction(
    private val context: Context
) : (String) -> Unit {
    override fun invoke(url: String) {
        context.startActivity(
            Intent(context, WebViewActivity::class.java).putExtra("URL_CUSTOM", url)
        )
    }
}
