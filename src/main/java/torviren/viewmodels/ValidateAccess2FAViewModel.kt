package torviren.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import torviren.repository.BookingRepository
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ValidateAccess2FAViewModel(
    private val temporalAccount: Account,
    private val settingsRepository: SettingsRepository,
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

    init {
        viewModelScope.launch {
            // Copies _digits, so later edits to the backing list do not alter the published state.
            loginState.value = Login2FAUiStateUiState(
                digits = ArrayList(_digits)
            )
        }
    }
}
