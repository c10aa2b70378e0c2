/*
 * Callback for the phone code picked from the country list.
 */
package selector

import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode

interface CountryCodeListener {
    fun onCountryCodeSelected(code: CountryPhoneCode)
}
