/*
 * Click handler for the share button. It marks the state as loading, then asks the view model for
 * the invitation URL inside the view model's scope, passing a UrlOpener to open it.
 */
package biometry

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.biometric.UserInvitedCorporateViewModel
import kotlinx.coroutines.launch

internal class ShareLinkAction(
    private val guestViewModel: UserInvitedCorporateViewModel,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val onOpenUrl = UrlOpener(context)
        guestViewModel.updateUiState(loading = true)
        guestViewModel.viewModelScope.launch {
            guestViewModel.getUrlInvitation(onOpenUrl)
        }
    }
}
