/*
 * Holds the login repository and a mutable login state that `LoginCoroutine` writes into directly,
 * while the UI reads it through `uiState`.
 */
package app.signup

import androidx.lifecycle.ViewModel
import app.repository.LoginRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AccionaLoginViewModel(
    val loginRepository: LoginRepository
) : ViewModel() {
    val state = MutableStateFlow(AccionaLoginState())

    val uiState = state.asStateFlow()
}
