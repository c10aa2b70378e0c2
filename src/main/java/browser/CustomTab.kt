package browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.BundleCompat
import com.Zaltalin.TgApp.R

/**
 * Opens the url in a custom tab (the browser's, through the custom-tab extras) with the toolbar in
 * the given colour; with no browser a toast says so.
 */
fun openInCustomTab(toolbarColor: Int, context: Context, url: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            putExtras(Bundle().apply {
                BundleCompat.putBinder(this, "android.support.customtabs.extra.SESSION", null)
            })
            putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor)
        }
        context.startActivity(intent)
    } catch (e: Exception) {
        Toast.makeText(context, R.string.txt_url_browser_not_found, Toast.LENGTH_SHORT).show()
    }
}
