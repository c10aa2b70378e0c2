/*
 * Registers a new user with a chosen center, using the consent choices the user toggles on the
 * terms screen, and then stores the resulting session locally. The toggle setters update a private
 * form state and push it to a state flow that the view observes. saveChanges reads that same form
 * state when it builds the request, so the toggles must be set before saving. A second flow
 * carries dialog events: loading while the request runs, an error when registration fails, and an
 * empty event after resetState. After a successful registration the settings are fetched, and the
 * caller is told whether that fetch failed.
 */
package login.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zalnerix.common.entities.api.register.Preference
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.Terms
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.common.entities.api.register.toPersonalData
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.LogoutRepository
import app.repository.SettingsRepository
import signup.SignUpRepository

/**
 * ViewModel associated with the terms and conditions view.
 * This manages the communication between views, data base and API.
 */

internal class CheckSignUpTermsConditionsViewModel(
    private val loginRepository: LoginRepository,
    private val centersRepository: CentersRepository,
    private val logoutRepository: LogoutRepository,
    private val signUpRepository: SignUpRepository,
    settingsRepository: SettingsRepository
) : RegisterBaseViewModel(settingsRepository) {

    /**
     * Working copy of the toggles; every setter replaces it with a copy and then publishes it, so
     * uiStateFlow always holds the latest assigned value.
     */
    private var formState = TermsAndConditionsState()
    private val uiStateFlow = MutableStateFlow(formState)
    private val dialogStateFlow = MutableStateFlow(TermsAnsConditionEvent())


    private fun publishFormState() {
        uiStateFlow.value = formState
    }

    override fun saveChanges(
        registerData: RegisterData,
        center: CenterRegisterInfo,
        onSuccess: (Boolean, Boolean) -> Unit,
    ) {
        // Loading is emitted before the coroutine starts so the view reacts at once; on success
        // resetState clears it, and on failure the error event replaces it.
        dialogStateFlow.value = TermsAnsConditionEvent(loading = true)
        viewModelScope.launch {
            //logout the user before saving the sign up response
            logoutRepository.clearAllPreferences()

            val result = withContext(Dispatchers.IO) {
                // The LOPD and biometric toggles form Terms and the notification toggle forms
                // Preference; both overwrite those fields on a copy of registerData that becomes
                // the request.
                val terms = Terms(formState.isLOPDActive, formState.isBiometricActive)
                val preference = Preference(formState.isNotificationActive)
                val request = registerData.copy(
                    preference = preference,
                    terms = terms
                )
                // The center's public token is sent with the request; the result decides between
                // storing the session and emitting the LOPD error event.
                signUpRepository.register(request, center.publicToken)
            }

            if (result is Result.Success) {
                // Handle successful response
                val response = result.data
                // save the session of the new user
                val userPreferences = loginRepository.localDataSource
                userPreferences.saveUserId(response.idUser)
                userPreferences.saveToken(response.token)
                // The language code is written straight into the shared preferences under the data
                // source's language key, using an asynchronous apply.
                userPreferences.sharedPreferences.edit()
                    .putString(userPreferences.languageKey, response.codeLanguage).apply()
                // The list of sign-up centers is stored as a single JSON string.
                userPreferences.saveSignUpCenters(Gson().toJson(response.signUpCenters))
                loginRepository.saveAccount(response.account)
                // save personal data settings
                registerData.toPersonalData().run {
                    settingsRepository.saveSettings(this)
                }
                // save center
                val centerPreferences = centersRepository.centerPreferences
                centerPreferences.saveCenterId(center.id.toString())
                centerPreferences.saveCenterName(center.name)

                //--- fetch settings ----
                val responseSettings = withContext(Dispatchers.IO) {
                    // Settings are requested only after the session, personal data and center have
                    // been stored; a failed fetch does not undo any of that.
                    return@withContext settingsRepository.loadSettings()
                }
                // save fetched settings
                if (responseSettings is Result.Success) {
                    settingsRepository.setSettingsData(responseSettings.data)
                }

                // The first flag is always true here; the second is true only when the settings
                // fetch returned Failure, so a failed fetch gives onSuccess(true, true).
                onSuccess(true,responseSettings is Result.Failure)
                resetState()
            } else {
                // Handle failure response
                dialogStateFlow.value = TermsAnsConditionEvent(errorLOPD = true)
            }
        }
    }

    /**
     * Replaces any pending event, including an error, with a plain loading event.
     */
    override fun setLoading(isLoading: Boolean) {
        dialogStateFlow.value = TermsAnsConditionEvent(loading = isLoading)
    }

    override fun getTermsState() = uiStateFlow.asStateFlow()

    override fun getTermsEvents() = dialogStateFlow.asStateFlow()

    override fun resetState() {
        val emptyDialog = TermsAnsConditionEvent()
        dialogStateFlow.value = emptyDialog
    }

    /**
     * Example: from a state where all toggles are false, setLOPDActive(true) emits a state where
     * only isLOPDActive is true and the other toggles keep their values.
     */
    override fun setLOPDActive(value: Boolean) {
        formState = formState.copy(isLOPDActive = value)
        publishFormState()
    }

    override fun setNotificationActive(value: Boolean) {
        formState = formState.copy(isNotificationActive = value)
        publishFormState()
    }

    override fun setBiometricActive(value: Boolean) {
        formState = formState.copy(isBiometricActive = value)
        publishFormState()
    }
}
