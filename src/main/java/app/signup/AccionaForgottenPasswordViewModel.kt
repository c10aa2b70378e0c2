/*
 * Backs the forgotten-password form: `email` holds the typed address and `uiStateFlow` publishes
 * snapshots rebuilt from it. `UpdateEmailCoroutine` sets `email` and then calls `updateState`, and
 * `SendEmailToResetPasswordCoroutine` reports the reset outcome through `updateState`, which
 * re-runs the email check each time.
 */
package app.signup

import androidx.lifecycle.ViewModel
import app.repository.ResetDataAccessRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AccionaForgottenPasswordViewModel(
    val resetDataAccessRepository: ResetDataAccessRepository,
) : ViewModel() {

    var email: String = ""

    /**
     * `isEmailValid` runs during construction, so `email` must stay declared above this property
     * to be initialized first.
     */
    private val _uiState: MutableStateFlow<PartnerForgottenPasswordState> = MutableStateFlow(
        PartnerForgottenPasswordState(
            email = "",
            isValidEmail = isEmailValid(),
            loading = false,
            success = false,
            error = Pair(first = false, second = null)
        )
    )
    val uiStateFlow = _uiState.asStateFlow()

    private fun isEmailValid(): Boolean {
        val emailRegex = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-.]+[.][a-zA-Z0-9-.]{2,}"
        val matcher = emailRegex.toRegex().find(email)
        return matcher?.value?.isNotEmpty() ?: false
    }

    fun updateState(
        loading: Boolean = false,
        success: Boolean = false,
        error: Pair<Boolean, String?> = Pair(first = false, second = null)
    ) {
        // The whole state is replaced on each call, so any flag not passed falls back to its
        // default.
        _uiState.value = PartnerForgottenPasswordState(
            email = email,
            isValidEmail = isEmailValid(),
            loading = loading,
            success = success,
            error = error
        )
    }

}
