/*
 * Holds the corporate sign-up form as one SignUpState in a StateFlow that the screen observes.
 * Every field setter goes through update, which stores the new form and recomputes the error flags
 * and whether sending is allowed. launchLoadCountries fills the dial-code list and a default code.
 * signUp first creates the account with accionaRepository, then logs in with the same e-mail and
 * password, keeps the accounts and calls onSuccess, or else leaves an error in the state for the
 * screen to show and clear.
 */
package signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AccionaRepository
import app.repository.LoginRepository
import com.google.gson.Gson
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.acciona.AccionaSignUpData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCodeList
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.InputStream

/** The corporate sign-up form's fields; birthDate is "yyyy-MM-dd", sex the index of the option chosen. */
data class SignUpForm(
    val name: String = "",
    val lastName: String = "",
    val sex: Int? = null,
    val birthDate: String? = null,
    val phone: String = "",
    val email: String = "",
    val password: String = "",
    val repeatPassword: String = ""
)

/**
 * The screen's whole state. In error, the flag says an error is pending and the text is the
 * server's message, which may be null.
 */
data class SignUpState(
    val form: SignUpForm = SignUpForm(),
    val phoneCode: CountryPhoneCode? = null,
    val phoneCodes: List<CountryPhoneCode> = emptyList(),
    val isEmailError: Boolean = false,
    val isCorporateEmailError: Boolean = false,
    val isPasswordError: Boolean = false,
    val isRepeatPasswordError: Boolean = false,
    val isSendEnabled: Boolean = false,
    val error: Pair<Boolean, String?> = Pair(false, null),
    val isLoading: Boolean = false
)

/**
 * The corporate sign-up form of [corporateEmail] (checked, with the [hash] its code gave) at
 * [center]: the account is made on the server, then the member is logged in and the accounts kept.
 */
class SignUpViewModel(
    private val corporateEmail: String?,
    private val center: CenterRegisterInfo?,
    private val hash: String?,
    private val accionaRepository: AccionaRepository,
    private val loginRepository: LoginRepository
) : ViewModel() {

    /**
     * Only this class writes the state; the screen gets the read-only view below.
     */
    private val mutableState = MutableStateFlow(SignUpState())
    val state = mutableState.asStateFlow()

    /**
     * Applies change to the current form, then derives every flag from the new form alone, so
     * flags never lag behind the fields.
     */
    private fun update(change: (SignUpForm) -> SignUpForm) {
        val form = change(mutableState.value.form)
        // An empty e-mail counts as no error yet, and a match of EMAIL anywhere in the text is
        // enough.
        val emailError = form.email.isNotEmpty() && !EMAIL.containsMatchIn(form.email)
        // The personal e-mail may not be one of the company's.
        val corporateError = form.email.substringAfter('@', "").isNotEmpty() &&
            form.email.substringAfter('@').equals(corporateEmail?.substringAfter('@'), ignoreCase = true)
        // PASSWORD must match the whole text, so "abcd1234" passes while "abcdefgh" (no digit) and
        // "abc123" (too short) fail.
        val passwordError = form.password.isNotEmpty() && !PASSWORD.matches(form.password)
        // A mismatch shows only once something is typed in the repeat field.
        val repeatError = form.repeatPassword.isNotEmpty() && form.repeatPassword != form.password
        // The corporate check compares the domains after '@' ignoring case, so a personal address
        // at the company's domain in other letter case is flagged; with no corporateEmail, or no
        // '@' in the e-mail, it never is. Sex and dial code aren't needed to send.
        mutableState.value = mutableState.value.copy(
            form = form,
            isEmailError = emailError,
            isCorporateEmailError = corporateError,
            isPasswordError = passwordError,
            isRepeatPasswordError = repeatError,
            isSendEnabled = form.name.isNotBlank() && form.lastName.isNotBlank() && form.birthDate != null &&
                form.phone.isNotBlank() && form.email.isNotBlank() && form.password.isNotEmpty() &&
                !emailError && !corporateError && !passwordError && form.repeatPassword == form.password
        )
    }

    /**
     * Each setter rebuilds the state through update, so one keystroke refreshes every flag.
     */
    fun updateName(name: String) = update { it.copy(name = name) }
    fun updateLastName(lastName: String) = update { it.copy(lastName = lastName) }
    fun updateSex(sex: Int) = update { it.copy(sex = sex) }
    fun updatePhone(phone: String) = update { it.copy(phone = phone) }
    /**
     * Trimmed first, so stray spaces around the address don't raise the e-mail error.
     */
    fun updateEmail(email: String) = update { it.copy(email = email.trim()) }
    fun updatePassword(password: String) = update { it.copy(password = password) }
    fun updateRepeatPassword(password: String) = update { it.copy(repeatPassword = password) }

    /** [month] counts from 0, as the date picker gives it. */
    fun updateBirthDate(year: Int, month: Int, day: Int) =
        update { it.copy(birthDate = "%04d-%02d-%02d".format(year, month + 1, day)) }

    /**
     * Bypasses update, so it leaves the flags and isSendEnabled as they were.
     */
    fun updatePhoneCode(code: CountryPhoneCode) {
        mutableState.value = mutableState.value.copy(phoneCode = code)
    }

    /** The dial codes of [input] (prefix.json); the [language]'s country is chosen while none is. */
    fun launchLoadCountries(input: InputStream, language: String) {
        // Parsing runs on the IO dispatcher, and the state is written back on the main one.
        viewModelScope.launch {
            val codes = withContext(Dispatchers.IO) {
                // use closes the stream even when parsing throws.
                input.use { Gson().fromJson(it.reader(), CountryPhoneCodeList::class.java) }
            }
            // A code already chosen is kept; otherwise the first whose countryCode equals language
            // ignoring case ("es" finds "ES"), or null if none does.
            mutableState.value = mutableState.value.copy(
                phoneCodes = codes,
                phoneCode = mutableState.value.phoneCode
                    ?: codes.firstOrNull { it.countryCode.equals(language, ignoreCase = true) }
            )
        }
    }

    /**
     * Called once the screen has shown the error, so it isn't shown again.
     */
    fun clearError() {
        mutableState.value = mutableState.value.copy(error = Pair(false, null))
    }

    /**
     * Sends the form as it is; isSendEnabled is only a flag for the screen.
     */
    fun signUp(onSuccess: () -> Unit) {
        // The form is read now, so edits made while the request runs aren't sent.
        val form = mutableState.value.form
        // Loading starts before the coroutine does and ends for both outcomes.
        mutableState.value = mutableState.value.copy(isLoading = true)
        viewModelScope.launch {
            // A missing corporate e-mail, hash or center token goes as an empty string; sex, birth
            // date and dial code may go as null.
            val data = AccionaSignUpData(
                corporateEmail.orEmpty(), hash.orEmpty(), center?.publicToken.orEmpty(), form.name,
                form.lastName, form.sex, form.birthDate, mutableState.value.phoneCode?.codeDial,
                form.phone, form.email, form.password
            )
            val result = withContext(Dispatchers.IO) {
                // Login is tried only after the account was made; a failed sign-up's Failure is
                // passed on as the result.
                when (val signUp = accionaRepository.signUp(data)) {
                    is Result.Success -> loginRepository.login(form.email, form.password)
                    is Result.Failure -> signUp
                }
            }
            // Cleared before the result is handled, so an error never shows with loading still on.
            mutableState.value = mutableState.value.copy(isLoading = false)
            // On failure the message is the ErrorData's text, or null when the error isn't
            // ErrorData.
            when (result) {
                is Result.Success -> {
                    // Accounts are stored before onSuccess, so the next screen can read them.
                    loginRepository.saveAccounts(result.data)
                    onSuccess()
                }
                is Result.Failure ->
                    mutableState.value = mutableState.value.copy(error = Pair(true, (result.error as? ErrorData)?.message))
            }
        }
    }

    private companion object {
        /**
         * EMAIL needs a local part, '@', a domain and a final dot with at least two characters
         * after it.
         */
        val EMAIL = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-.]+[.][a-zA-Z0-9-.]{2,}".toRegex()
        /** At least 8 characters, with letters and numbers (txt_simple_password_pattern). */
        val PASSWORD = "(?=.*[A-Za-z])(?=.*[0-9]).{8,}".toRegex()
    }
}
