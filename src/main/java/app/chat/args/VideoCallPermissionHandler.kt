/*
 * Reacts to the two buttons of a permission dialog for VideoCallActivity. Accepting finishes the
 * activity. Cancelling either opens the app's system settings page or launches the permission
 * request again, depending on openSettings.
 */
package app.chat.args

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.dialog.PermissionDialogFragment
import com.zalnerix.chat.ui.activities.VideoCallActivity

class VideoCallPermissionHandler(
    private val activity: VideoCallActivity,
    private val openSettings: Boolean
) : PermissionDialogFragment.PermissionListener {
    override fun onAccept() {
        activity.finish()
    }

    override fun onCancel() {
        if (openSettings) {
            activity.permissionRequested.set(true)
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The package URI makes the details screen open for this app rather than a list of
                // apps.
                data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(this)
            }
        } else {
            activity.permissionLauncher.launch(activity.permissions)
        }
    }
}
