package app.profile.progress

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import fit.GoogleFitHelper
import livedata.LiveEvent

/** [fragment] is the screen now shown: a screen made again after a configuration change hands itself in. */
class FitPermissionViewModel(var fragment: Fragment) : ViewModel() {
    val permissions = GoogleFitHelper()
    val permissionResult = LiveEvent<Boolean>()

    fun requestPermissions() {
        this.fragment.requestPermissions(
            this.permissions.requiredPermissions.toTypedArray(),
            PERMISSIONS_RESULT_ID
        )
    }

    companion object {
        /**
         * Request code sent with the permission request. The fragment's permission result arrives
         * with this same code.
         */
        private const val PERMISSIONS_RESULT_ID = 12123
    }
}
