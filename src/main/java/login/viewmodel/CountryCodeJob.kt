/*
 * Loads a JSON list of country phone codes from a stream and publishes the entry matching a given
 * country code to the view model's countryCodeResult.
 */
package login.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCodeList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.InputStream

fun RegisterViewModel.getCountryCode(inputStream: InputStream, code: String) {
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            val byteArray = inputStream.readBytes()
            inputStream.close()

            // Both codes are uppercased before comparing, so "es" matches "ES". When nothing
            // matches, the result is set to null.
            Gson().fromJson(
                String(byteArray),
                CountryPhoneCodeList::class.java
            )
        }.let { json ->
            countryCodeResult.value =
                json.firstOrNull { it.countryCode.uppercase() == code.uppercase() }
        }
    }
}
