package torviren.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import torviren.repository.BookingRepository
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import data.Result

class ValidateAccess2FAViewModel(
    private val temporalAccount: Account,
    val settingsRepository: SettingsRepository,
    private val torviRenRepository: BookingRepository,
) : ViewModel() {

    // One empty entry per code digit
    private var _digits = ArrayList(List(6) { "" })

    /**
     * Starts with an empty digits list; init then publishes six empty entries.
     */
    val loginState = MutableStateFlow(
        Login2FAUiStateUiState()
    )
    val loginStateFlow = loginState.asStateFlow()


    data class Login2FAUiStateUiState(
        val loading: Boolean = false,
        val digits: List<String> = ArrayList(),
        val responseError: Boolean = false,
        val codeValidError: Boolean = false,
    )

    /** Sets the digit at [index] (an empty [digit] clears it). */
    fun updateCodeDigit(index: Int, digit: String) {
        _digits[index] = digit
        loginState.value = loginState.value.copy(digits = ArrayList(_digits))
    }

    /** Fills every digit from a whole pasted [code]. */
    fun updateAllValues(code: String) {
        _digits = ArrayList(List(_digits.size) { code.getOrNull(it)?.toString() ?: "" })
        loginState.value = loginState.value.copy(digits = ArrayList(_digits))
    }

    /**
     * Sends the typed code. A code the server refuses shows the invalid-code dialog, any other
     * failure the generic error; on success [onSuccess] gets the member's accounts.
     */
    suspend fun onHitRegister(onSuccess: (List<Account>) -> Unit) {
        loginState.value = loginState.value.copy(loading = true)
        when (val result = torviRenRepository.login2FA(temporalAccount, _digits.joinToString(""))) {
            is Result.Success -> {
                loginState.value = loginState.value.copy(loading = false)
                onSuccess(result.data)
            }
            is Result.Failure -> loginState.value = loginState.value.copy(
                loading = false,
                codeValidError = result.error != null,
                responseError = result.error == null
            )
        }
    }

    /** Hides whichever error dialog shows. */
    fun dismissErrorDialog() {
        loginState.value = loginState.value.copy(responseError = false, codeValidError = false)
    }

    init {
        viewModelScope.launch {
            // Copies _digits, so later edits to the backing list do not alter the published state.
            loginState.value = Login2FAUiStateUiState(
                digits = ArrayList(_digits)
            )
        }
    }
}
