package app.navigation2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.Zaltalin.TgApp.R

/**
 * Opens the session link in the browser; with no browser a toast says so.
 */
internal class SessionAction(
    private val context: Context
) : (String) -> Unit {
    override fun invoke(url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.txt_url_browser_not_found, Toast.LENGTH_SHORT).show()
        }
    }
}
