/*
 * Reads a JSON document from the given stream and parses it with Gson on the IO dispatcher. It
 * caches the resulting CountryPhoneCodeList in countryCodeListValue and then publishes it through
 * countryCodeListLiveData.
 */
package login.viewmodel

import com.google.gson.Gson
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCodeList
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SelectorCountryPhoneCodeViewModel.getCountryCodeList(open: InputStream) {
    countryCodeListValue = withContext(Dispatchers.IO) {
        val buffer = open.readBytes()
        // The stream is closed here, so the caller must not reuse it.
        open.close()
        // Decoded with the platform default charset.
        val strResponse = String(buffer)
        Gson().fromJson(strResponse, CountryPhoneCodeList::class.java)
    }
    countryCodeListLiveData.value = countryCodeListValue
}
