/*
 * Keeps the sign-up form data for a chosen center and publishes it as a read-only state flow. Job
 * classes replace signUpData with a changed copy and then call updateState, which rebuilds the
 * whole UI state from the current data, selected country code and country list, and recomputes
 * form validity. Flags not passed to updateState fall back to false, so each call clears earlier
 * errors and loading.
 */
package app.signup

import androidx.lifecycle.ViewModel
import app.helpers.CommonHelpers
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import partner.PartnerRepository

class PartnerSignUpViewModel(
    private val corporateEmail: String,
    private val center: CenterRegisterInfo,
    private val hash: String,
    private val accionaRepository: PartnerRepository,
    private val loginRepository: LoginRepository,
    private val centersRepository: CentersRepository,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {
    private val emailValidator = CommonHelpers()
    var signUpData: SignUpData = SignUpData()
    private var selectedCountryCode: CountryPhoneCode? = null
    private var countryCodeList: List<CountryPhoneCode> = emptyList()

    /**
     * The initial state uses a fresh SignUpData and the still-empty country list, while validity
     * comes from signUpData, which is already set above.
     */
    private val mutableState = MutableStateFlow(
        SignUpUiState(
            signUpData = SignUpData(),
            valid = isFormValid(),
            error = Pair(false, null),
            countryCodeList = countryCodeList
        )
    )
    val state = mutableState.asStateFlow()

    /**
     * Each parameter maps to one field of the new state; the error flag and its message are stored
     * together as a Pair.
     */
    fun updateState(
        error: Boolean = false,
        errorMessage: String? = null,
        loadingSignUp: Boolean = false,
        isAlreadyRegistered: Boolean = false,
        isLoadingCountryCodes: Boolean = false,
        isParticipatorError: Boolean = false,
        isCountriesError: Boolean = false
    ) {
        mutableState.value = SignUpUiState(
            signUpData = signUpData,
            isAlreadyRegistered = isAlreadyRegistered,
            hasError = isParticipatorError,
            isLoading = isLoadingCountryCodes,
            isCountryCodeError = isCountriesError,
            isSelectedCountryCode = selectedCountryCode,
            countryCodeList = countryCodeList,
            valid = isFormValid(),
            error = Pair(error, errorMessage),
            loadingSignUp = loadingSignUp
        )
    }

    /**
     * Every text field must be non-blank, a birth date must be set and sex must not be -1; e.g.
     * phone 123456789 passes, but 1234567890 fails the length check.
     */
    private fun isFormValid(): Boolean {
        return !signUpData.name.isBlank() &&
                !signUpData.surname.isBlank() &&
                signUpData.birthDate != null &&
                signUpData.sex != -1 &&
                !signUpData.documentNumber.isBlank() &&
                !signUpData.password.isBlank() &&
                !signUpData.repeatPassword.isBlank() &&
                !signUpData.phone.isBlank() &&
                // The phone number may have at most 9 characters
                (signUpData.phone.length <= 9)
    }
}
