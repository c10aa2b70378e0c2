/*
 * Shows the consent choices of a user who is already logged in, starting from stored values, and
 * saves them before choosing the next screen. The initial form state is read once from the
 * notification preference and from the user's and center's settings. The setters update that state
 * and publish it, keeping biometric consent enabled only while LOPD is on. saveChanges sends the
 * notification choice and the LOPD and biometric answers at the same time and stores the
 * notification flag if that call succeeds. When LOPD succeeds it passes a destination to the
 * handler, while loading and error events travel through a separate flow.
 */
package login.viewmodel

import androidx.lifecycle.viewModelScope
import data.Result
import app.recovery.InductionActionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import navigation.Destination
import app.repository.AcceptLopdRepository
import app.repository.CentersRepository
import app.repository.NotificationNoticesSettingsRepository
import app.repository.SettingsRepository

/**
 * ViewModel associated with the terms and conditions view.
 * This manages the communication between views, data base and API.
 */

internal class CheckTermsAndConditionsViewModel(
    settingsRepository: SettingsRepository,
    private val centersRepository: CentersRepository,
    private val acceptLopdRepository: AcceptLopdRepository,
    private val notificationRepository: NotificationNoticesSettingsRepository,
) : TermsAndConditionsBaseViewModel(settingsRepository) {

    /**
     * Each visible flag is the inverse of the stored answer, so a choice already made is hidden: a
     * stored notification flag of true gives isNotificationActive true and isVisibleNotifications
     * false. Biometrics show only when the center enables biometric LOPD and the user has not
     * answered yet.
     */
    private var formState = TermsAndConditionsState(
        isNotificationActive = notificationRepository.settingsPreferences.sharedPreferences
            .getBoolean(notificationRepository.settingsPreferences.notificationsKey, false),
        isVisibleNotifications = !notificationRepository.settingsPreferences.sharedPreferences
            .getBoolean(notificationRepository.settingsPreferences.notificationsKey, false),
        isLOPDActive =  settingsRepository.getSettings().terms.isAcceptedLOPD,
        isVisibleLOPD = !settingsRepository.getSettings().terms.isAcceptedLOPD,
        isBiometricActive = settingsRepository.getSettings().terms.isAceptedBiometricLOPD,
        isVisibleBiometry = settingsRepository.getCenterInfo().centerSetting.isActiveBiometricLOPD
                && !settingsRepository.getSettings().terms.isAnsweredBiometrics,
        isActiveBiometricLOPD = settingsRepository.getSettings().terms.isAcceptedLOPD
    )
    private val uiStateFlow = MutableStateFlow(formState)
    private val dialogStateFlow = MutableStateFlow(TermsAnsConditionEvent())


    // the biometric option can only be used once the LOPD is accepted
    private fun publishFormState() {
        // isActiveBiometricLOPD follows isLOPDActive on every publish; for example,
        // setLOPDActive(false) emits a state with isActiveBiometricLOPD false, whatever
        // isBiometricActive holds.
        val editState = formState.copy(
            isActiveBiometricLOPD = formState.isLOPDActive,
        )

        formState = editState
        uiStateFlow.value = formState
    }

    override fun saveChanges(handler: InductionActionHandler) {
        dialogStateFlow.value = TermsAnsConditionEvent(loading = true)
        viewModelScope.launch {
            // Both requests are started before either is awaited, so they run at the same time.
            val checkResponse = async { notificationRepository.checkNotification(formState.isNotificationActive) }
            val updateResponse = async { acceptLopdRepository.acceptLopd(formState.isLOPDActive, formState.isBiometricActive) }

            val checkNotification = checkResponse.await()
            if(checkNotification is Result.Success){
                // The stored flag is true only when notifications are switched on and the check
                // succeeded; switching them off stores false.
                val notificationFlag =
                    if(formState.isNotificationActive) checkResponse.await() is Result.Success else false
                val preferences = notificationRepository.settingsPreferences
                preferences.sharedPreferences.edit().putBoolean(preferences.notificationsKey, notificationFlag).apply()
            }

            // The notification flag may already be stored even when this LOPD call fails.
            val lopdResponse = updateResponse.await()
            if(lopdResponse is Result.Success){
                dialogStateFlow.value = TermsAnsConditionEvent()
                // The next destination is decided from the user info read after LOPD has been
                // accepted.
                val settings = settingsRepository.getUserInfo()

                //--- Check if the user has active the TOTP2FA and has not yet saved it in Settings ----
                val requires2FA = !settings.isEnabledTOTP2FA && centersRepository.is2FARequiredInCentre()
                val isCompletedOnB = !settings.isAnsweredOnBoarding && settings.isActiveOnBoarding
                // 2FA setup comes first: with TOTP off, a center that requires 2FA and onboarding
                // still pending, the user goes to CONFIG_2FA. INDUCTION is chosen only when 2FA is
                // not needed and onboarding is active but unanswered; otherwise the user goes to
                // HOME.
                val nextDestination = when {
                    requires2FA -> Destination.CONFIG_2FA
                    isCompletedOnB -> Destination.INDUCTION
                    else -> Destination.HOME
                }
                handler(nextDestination)
            }else{
                // The loading event is replaced by the error event, and the handler is not called.
                dialogStateFlow.value = TermsAnsConditionEvent(errorLOPD = true)
            }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        dialogStateFlow.value = TermsAnsConditionEvent(loading = isLoading)
    }

    override fun getTermsState() = uiStateFlow.asStateFlow()

    override fun getTermsEvents() = dialogStateFlow.asStateFlow()

    /**
     * Clears any loading or error event and leaves the form state as it is.
     */
    override fun resetState() {
        val emptyDialog = TermsAnsConditionEvent()
        dialogStateFlow.value = emptyDialog
    }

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
