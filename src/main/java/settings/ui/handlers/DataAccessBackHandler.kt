/*
 * Result-screen action that triggers back navigation on the hosting activity, and does nothing
 * once the fragment has no activity.
 */
package settings.ui.handlers

import app.dialog.ResultScreenFragment
import com.zalnerix.settings.ui.DataAccessSettingsFragment

class DataAccessBackHandler(
    private val fragment: DataAccessSettingsFragment,
) : ResultScreenFragment.ActionCallback {
    override fun run() {
        fragment.activity?.onBackPressed()
    }
}
