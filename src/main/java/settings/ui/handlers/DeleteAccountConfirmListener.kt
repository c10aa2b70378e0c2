/*
 * Runs when the user confirms deletion on a result screen. It shows the loading frame, hides the
 * delete-account form, and launches the view model's deleteAccount in viewModelScope.
 */
package settings.ui.handlers

import android.view.View
import androidx.lifecycle.viewModelScope
import app.dialog.ResultScreenFragment
import com.zalnerix.settings.ui.DeleteAccountSettingsFragment
import kotlinx.coroutines.launch

class DeleteAccountConfirmListener(
    private val fragment: DeleteAccountSettingsFragment,
) : ResultScreenFragment.ActionCallback {
    override fun run() {
        with(fragment) {
            binding.loadingFrame.visibility = View.VISIBLE
            binding.deleteAccountLayout.visibility = View.GONE
            with(viewModel) {
                viewModelScope.launch { deleteAccount() }
            }
        }
    }
}
