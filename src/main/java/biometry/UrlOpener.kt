/*
 * Opens a given URL through openUrl, using the context the opener was built with.
 */
package biometry

import android.content.Context
import intents.openLink as openUrl

internal class UrlOpener(
    private val context: Context,
) : (String) -> Unit {
    override fun invoke(url: String) {
        openUrl(context, url)
    }
}
