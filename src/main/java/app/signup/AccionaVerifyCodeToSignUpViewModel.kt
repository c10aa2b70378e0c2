/*
 * Holds a six-slot sign-up verification code for a given email and center, and publishes it as
 * `PartnerVerifyCodeState`. `updateCode` and `updateAllValues` hand the work to helper classes,
 * which change `codeDigits` and then replace `_uiState`. Each emitted state gets its own copy of
 * the digit list, so later edits do not change snapshots already sent.
 */
package app.signup

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AccionaRepository
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AccionaVerifyCodeToSignUpViewModel(
    val email: String,
    val center: CenterRegisterInfo,
    val accionaRepository: AccionaRepository,
) : ViewModel() {

    val _uiState: MutableStateFlow<PartnerVerifyCodeState> = MutableStateFlow(PartnerVerifyCodeState())
    val uiStateFlow = _uiState.asStateFlow()

    /**
     * Six blank slots, so valid indices for `updateCode` are 0 to 5.
     */
    val codeDigits = arrayListOf<String>().apply {
        for (i in 0 until 6) {
            add("")
        }
    }

    init {
        initState()
    }

    /**
     * True only when every slot is non-blank and all digits; for example "1","2","","4","5","6"
     * gives false.
     */
    fun isCodeValid() = codeDigits.all {
        it.isNotBlank() && TextUtils.isDigitsOnly(it)
    }

    fun initState() {
        viewModelScope.launch {
            _uiState.value = PartnerVerifyCodeState(
                digits = arrayListOf<String>().apply { addAll(codeDigits) },
                codeValid = isCodeValid()
            )
        }
    }

    fun updateCode(index: Int, digit: String) = UpdateCodeStringCoroutine(this, index, digit)()

    fun updateAllValues(code: String) = UpdateAllValuesCoroutine(code, this)()
}
