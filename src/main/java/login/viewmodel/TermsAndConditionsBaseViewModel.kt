/*
 * Defines the contract for terms-and-conditions view models. Subclasses expose the form as a
 * TermsAndConditionsState flow and the dialogs as a TermsAnsConditionEvent flow, change them
 * through the setters, and persist through saveChanges. Unlike RegisterBaseViewModel, saving takes
 * an InductionActionHandler instead of a callback, and customAppRepository is protected rather
 * than public.
 */
package login.viewmodel

import androidx.lifecycle.ViewModel
import app.customapp.CustomAppRepository
import app.recovery.InductionActionHandler
import app.repository.SettingsRepository
import kotlinx.coroutines.flow.StateFlow

abstract class TermsAndConditionsBaseViewModel(
    protected val settingsRepository: SettingsRepository
): ViewModel() {

    /**
     * Read once from settingsRepository when the object is constructed.
     */
    protected val customAppRepository: CustomAppRepository = settingsRepository.customAppRepository

    abstract fun setLoading(isLoading: Boolean)

    /**
     * getTermsState exposes the form (TermsAndConditionsState); getTermsEvents exposes the
     * progress and error dialogs (TermsAnsConditionEvent).
     */
    abstract fun getTermsState(): StateFlow<TermsAndConditionsState>

    abstract fun getTermsEvents(): StateFlow<TermsAnsConditionEvent>

    abstract fun resetState()

    /**
     * Returns nothing, so any outcome has to reach callers through the handler or the state flows.
     */
    abstract fun saveChanges(handler: InductionActionHandler)

    abstract fun setNotificationActive(isNotificationActive: Boolean)

    abstract fun setLOPDActive(isLOPDActive: Boolean)

    abstract fun setBiometricActive(isBiometricActive: Boolean)
}
