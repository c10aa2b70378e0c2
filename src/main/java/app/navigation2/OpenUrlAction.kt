/*
 * Opens a URL in a custom tab tinted with the view model's primary colour. Only a null URL shows
 * the generic error toast instead; an empty string is still passed on.
 */
package app.navigation2

import android.content.Context
import android.widget.Toast
import browser.openInCustomTab
import app.center.CenterViewModel
import com.Zaltalin.TgApp.R

internal class OpenUrlAction(
    private val context: Context,
    private val viewModel: CenterViewModel
): (String?) -> Unit{
    override fun invoke(urlApp: String?) {
        urlApp?.let {
            openInCustomTab(viewModel.primaryColorInt(), context, it)
        } ?: Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
    }
}
