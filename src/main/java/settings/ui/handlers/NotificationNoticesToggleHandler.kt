/*
 * Shows the loading frame, stores the toggle value in the view model's notificationsEnabled, and
 * then calls checkNotification with that value directly, without launching a coroutine here.
 */
package settings.ui.handlers

import android.view.View
import androidx.lifecycle.viewModelScope
import com.zalnerix.settings.ui.NotificationNoticesSettingsFragment
import kotlinx.coroutines.launch

class NotificationNoticesToggleHandler(
    private val fragment: NotificationNoticesSettingsFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        with(fragment) {
            binding.loadingFrame.visibility = View.VISIBLE
            with(viewModel) {
                notificationsEnabled = checked
                checkNotification(checked)
            }
        }
    }
}
