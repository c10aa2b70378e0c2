package login.viewmodel

import androidx.lifecycle.ViewModel
import app.customapp.CustomAppRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import kotlinx.coroutines.flow.StateFlow

abstract class RegisterBaseViewModel(
    protected val settingsRepository: SettingsRepository
): ViewModel() {

    /**
     * Read from settingsRepository once at construction and shared by subclasses.
     */
    val customAppRepository: CustomAppRepository = settingsRepository.customAppRepository

    abstract fun setLoading(isLoading: Boolean)

    /**
     * getTermsState exposes the form (TermsAndConditionsState); getTermsEvents exposes the
     * progress and error dialogs (TermsAnsConditionEvent).
     */
    abstract fun getTermsState(): StateFlow<TermsAndConditionsState>

    abstract fun getTermsEvents(): StateFlow<TermsAnsConditionEvent>

    abstract fun resetState()

    /**
     * Completion comes through onSuccess, not a return value, so implementations may finish
     * asynchronously.
     */
    abstract fun saveChanges(
        registerData: RegisterData,
        center: CenterRegisterInfo,
        onSuccess: (Boolean, Boolean) -> Unit
    )

    abstract fun setNotificationActive(isNotificationActive: Boolean)

    abstract fun setLOPDActive(isLOPDActive: Boolean)

    abstract fun setBiometricActive(isBiometricActive: Boolean)
}
