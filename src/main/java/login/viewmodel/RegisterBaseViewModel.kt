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
    protected val customAppRepository: CustomAppRepository = settingsRepository.customAppRepository

    abstract fun setLoading(isLoading: Boolean)

    /**
     * Note the types: getTermsState exposes TermsAnsConditionEvent, getTermsEvents exposes
     * TermsAndConditionsState.
     */
    abstract fun getTermsState(): StateFlow<TermsAnsConditionEvent>

    abstract fun getTermsEvents(): StateFlow<TermsAndConditionsState>

    abstract fun resetState()

    /**
     * Completion comes through onResult, not a return value, so implementations may finish
     * asynchronously.
     */
    abstract fun register(
        registerData: RegisterData,
        centerRegisterInfo: CenterRegisterInfo,
        onResult: (Boolean, Boolean) -> Unit
    )

    abstract fun setNotificationActive(isNotificationActive: Boolean)

    abstract fun setLOPDActive(isLOPDActive: Boolean)
}
