/*
 * Keeps the country phone code list both as an observable event and as a plain cached value, and
 * getCountryCodeList fills both.
 */
package login.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCodeList
import livedata.LiveEvent

class SelectorCountryPhoneCodeViewModel(
    val settingsRepository: SettingsRepository
) : ViewModel() {
    val countryCodeListLiveData = LiveEvent<CountryPhoneCodeList>()
    /**
     * This is the same object as countryCodeListLiveData, not a copy.
     */
    val countryCodeList = countryCodeListLiveData
    /**
     * Starts from a default-constructed list until getCountryCodeList replaces it.
     */
    var countryCodeListValue: CountryPhoneCodeList = CountryPhoneCodeList()
}
