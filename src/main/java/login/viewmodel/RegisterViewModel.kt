/*
 * Holds the observable outputs of registration, which the getListCenters and validateEmail
 * extensions fill in using signUpRepository.
 */
package login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.register.centers.CentersToRegister
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import signup.SignUpRepository
import livedata.LiveEvent

class RegisterViewModel(
    private val settingsRepository: SettingsRepository,
    val signUpRepository: SignUpRepository
) : ViewModel() {
    /**
     * Null means the last call to getListCenters failed.
     */
    val centersResult = MutableLiveData<CentersToRegister?>()
    /**
     * Receives the single EmailError that validateEmail chooses for each check.
     */
    val emailValidationResult = LiveEvent<EmailError>()

    val countryCodeResult = LiveEvent<CountryPhoneCode>()
}
