/*
 * Opens an external app through its autologin link and falls back to the app's store page. With no
 * app, it shows message as a toast if a message is given.
 */
package app.navigation2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.zalnerix.common.entities.api.ExternalApp

internal class OpenExternalAppAction(
    private val context: Context
) : (ExternalApp?, String?) -> Unit{
    override fun invoke(appApp: ExternalApp?, message: String?) {
        if (appApp != null) {

            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(appApp.autologinUrl)
                    ).apply {
                        addCategory(Intent.CATEGORY_BROWSABLE)
                    }
                )
            } catch (e: Exception) {
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appApp.packageAndroid)
                        )
                    )
                } catch (er: ActivityNotFoundException) {
                    // This last attempt is not caught, so any exception reaches the caller.
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appApp.packageAndroid)
                        )
                    )
                }
            }
        } else {
            // When both app and message are null, nothing happens.
            if (message != null) {
                Toast.makeText(context, message,Toast.LENGTH_SHORT).show()
            }
        }
    }
}
