/*
 * Holds the UI state of the authenticator-code form as a mutable flow and a read-only view of it.
 * The top-level functions validateAndSaveCodeTOTP and closeDialogCoroutine write that mutable flow
 * directly.
 */
package torviren.viewmodels

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import torviren.repository.BookingRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AuthCodeFormViewModel(
    val settingsRepository: SettingsRepository,
    val torviRenRepository: BookingRepository
) : ViewModel() {
    /**
     * Public and mutable so outside functions can replace it.
     */
    val authCodeState = MutableStateFlow(AuthCodeUiState())
    val authCodeStateFlow = authCodeState.asStateFlow()


    data class AuthCodeUiState(
        val loading: Boolean = false,
        val showValidateDialog: Boolean = false,
        val responseError: Boolean = false,
        val responseErrorCode: Boolean = false,
        val responseErrorMessage: Boolean = false,
    )
}
