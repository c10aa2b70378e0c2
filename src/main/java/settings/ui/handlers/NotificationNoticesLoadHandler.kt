/*
 * Shows the loading frame, then hands the toggle value straight to the view model's
 * checkWantPolls. No coroutine is launched here, so the call runs on the caller's thread.
 */
package settings.ui.handlers

import android.view.View
import androidx.lifecycle.viewModelScope
import com.zalnerix.settings.ui.NotificationNoticesSettingsFragment
import kotlinx.coroutines.launch

class NotificationNoticesLoadHandler(
    private val fragment: NotificationNoticesSettingsFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        with(fragment) {
            binding.loadingFrame.visibility = View.VISIBLE
            with(viewModel) {
                checkWantPolls(checked)
            }
        }
    }
}
