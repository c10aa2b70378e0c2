/*
 * Opens the system app-details settings page for this app's own package.
 */
package app.navigation5

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class AppSettingsLauncher(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The package-scheme URI built from the activity's package name selects which app's
            // details page opens.
            it.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(it)
        }
    }
}
