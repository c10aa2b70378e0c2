/*
 * Checks the typed e-mail, sends the reset request through ResetDataAccessRepository and keeps the
 * screen's state in one flow, replaced whole at each step so that only one flag is set at a time.
 */
package app.recoverdata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.customapp.CustomAppRepository
import app.repository.ResetDataAccessRepository
import data.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** What the recover-data-access screen shows: the request running, a wrong e-mail, the outcome. */
data class RecoverDataUiState(
    val isLoading: Boolean = false,
    val isEmailError: Boolean = false,
    val isSuccess: Boolean = false,
    val isRequestError: Boolean = false,
)

/** Sends the e-mail that lets a member whose access expired set a new password. */
class RecoverDataViewModel(
    val customApp: CustomAppRepository,
    private val resetDataAccessRepository: ResetDataAccessRepository,
) : ViewModel() {

    private val state = MutableStateFlow(RecoverDataUiState())

    fun uiState(): StateFlow<RecoverDataUiState> = state.asStateFlow()

    /**
     * Clears every flag, the state the view model starts in.
     */
    fun resetState() {
        state.value = RecoverDataUiState()
    }

    fun recoverDataAccess(email: String) {
        val address = email.trim()
        if (!EMAIL.matches(address)) {
            state.value = RecoverDataUiState(isEmailError = true)
            return
        }
        state.value = RecoverDataUiState(isLoading = true)
        viewModelScope.launch {
            val result = resetDataAccessRepository.resetPassword(address)
            // The outcome state also clears isLoading.
            state.value = RecoverDataUiState(isSuccess = result is Result.Success, isRequestError = result !is Result.Success)
        }
    }

    private companion object {
        val EMAIL = Regex("[a-zA-Z0-9._-]+@[a-zA-Z0-9-.]+[.][a-zA-Z0-9-.]{2,}")
    }
}
