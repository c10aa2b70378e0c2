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
     * Read from settingsRepository once at construction and shared by subclasses.
     */
    protected val customAppRepository: CustomAppRepository = settingsRepository.customAppRepository

    abstract fun setLoading(isLoading: Boolean)

    /**
     * getTermsState exposes TermsAnsConditionEvent; getTermsEvents exposes
     * TermsAndConditionsState.
     */
    abstract fun getTermsState(): StateFlow<TermsAnsConditionEvent>

    abstract fun getTermsEvents(): StateFlow<TermsAndConditionsState>

    abstract fun resetState()

    /**
     * Unlike RegisterBaseViewModel, this takes only an InductionActionHandler, with no
     * registration data or callback.
     */
    abstract fun register(inductionActionHandler: InductionActionHandler)

    abstract fun setNotificationActive(isNotificationActive: Boolean)

    abstract fun setLOPDActive(isLOPDActive: Boolean)
}
