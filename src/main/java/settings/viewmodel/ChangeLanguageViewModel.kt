package settings.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.LanguageApi
import app.repository.LogoutRepository
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.ChangeLanguage
import com.zalnerix.common.entities.api.LanguageDataSettings
import extensions.getBaseUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveEvent

/**
 * The languages the member may switch the app to. Choosing one other than the current enables
 * Continue (isLoading); sending it changes the member's language on the server and signs off, so
 * the app starts again in it (signOffState true; false when the server refused or was not reached).
 */
class ChangeLanguageViewModel(
    private val context: Context,
    private val languageApi: LanguageApi,
    private val logoutRepository: LogoutRepository,
    val settingsRepository: SettingsRepository,
) : ViewModel() {

    val errorMessage = LiveEvent<String>()
    val languages = MutableLiveData<ArrayList<Any>>()
    val isLoading = MutableLiveData(false)
    val signOffState = LiveEvent<Boolean>()

    /** The language chosen in the list (at first the member's own). */
    var selected: LanguageDataSettings? = null
        private set

    private fun url(endpoint: Int) = context.getBaseUrl(R.string.url_base_members) + context.getString(endpoint)

    suspend fun loadLanguages() {
        try {
            val list = withContext(Dispatchers.IO) {
                languageApi.getLanguageSettings(url(R.string.endpoint_languages), emptyMap()).await()
            }
            selected = list.firstOrNull { it.isSelected }
            languages.value = ArrayList(list)
        } catch (e: Exception) {
            errorMessage.value = context.getString(R.string.msg_remember_connection_status)
            languages.value = ArrayList()
        }
    }

    /** The member taps a language: Continue is enabled once it differs from the current one. */
    fun select(language: LanguageDataSettings) {
        selected = language
        isLoading.value = !language.isSelected
    }

    fun sendChangeLanguage() {
        val language = selected ?: return
        viewModelScope.launch {
            val changed = withContext(Dispatchers.IO) {
                try {
                    languageApi.updateLanguage(url(R.string.endpoint_language), emptyMap(), ChangeLanguage(language.code))
                        .await().isSuccessful && logoutRepository.logout() is data.Result.Success
                } catch (e: Exception) {
                    false
                }
            }
            if (changed) logoutRepository.clearAllPreferences()
            signOffState.value = changed
        }
    }
}
