/*
 * Sends the member's request for a copy of their data and reports the outcome once through
 * requestResult. callRequest launches in viewModelScope, runs the URL building and the network
 * call on the IO dispatcher, and sets the boolean back in the launching coroutine.
 */
package settings.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.account.DataDownloadSettingsApi
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.R
import extensions.getBaseUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveEvent

/** The request for a copy of the member's data: true once the server took it. */
class DataDownloadSettingsViewModel(
    private val context: Context,
    private val dataDownloadSettingsApi: DataDownloadSettingsApi,
    val settingsRepository: SettingsRepository,
) : ViewModel() {

    val requestResult = LiveEvent<Boolean>()

    fun callRequest() {
        viewModelScope.launch {
            requestResult.value = withContext(Dispatchers.IO) {
                // An exception from building the URL or from the call becomes false instead of
                // escaping the coroutine, so the screen still gets an answer.
                try {
                    val url = context.getBaseUrl(R.string.url_base_members) + context.getString(R.string.endpoint_data_download)
                    dataDownloadSettingsApi.requestDataDownload(url).await().isSuccessful
                } catch (e: Exception) {
                    false
                }
            }
        }
    }
}
