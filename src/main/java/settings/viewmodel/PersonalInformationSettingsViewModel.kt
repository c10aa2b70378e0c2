package settings.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.PersonalDataRepository
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.R
import com.google.gson.Gson
import com.zalnerix.common.entities.api.PersonalData
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveEvent

internal class PersonalInformationSettingsViewModel(
    private val context: Context,
    private val settingsRepository: SettingsRepository,
    private val personalDataRepositoryImpl: PersonalDataRepository,
) : ViewModel() {

    val personalData = LiveEvent<PersonalData?>()
    val errorMessage = LiveEvent<String?>()

    fun getRegionalConfiguration(): RegionalConfigurationDataSettings {
        // The missing-key default and a null read both reach Gson as an empty string.
        val json = personalDataRepositoryImpl.settingsPreferences.sharedPreferences.getString(
            personalDataRepositoryImpl.settingsPreferences.personalDataKey,
            ""
        )
        val gson = Gson()
        // Parses the JSON stored under personalDataKey as regional configuration, not as
        // PersonalData.
        return gson.fromJson<RegionalConfigurationDataSettings>(
            json ?: "",
            RegionalConfigurationDataSettings::class.java
        )
    }

    fun personalData() {
        viewModelScope.launch {
            // On Success the value is posted as is, including null; on Failure personalData is not
            // touched and a generic message is posted.
            val result = withContext(Dispatchers.IO) {
                personalDataRepositoryImpl.getPersonalData()
            }
            when (result) {
                is Result.Success -> {
                    personalData.value = result.value
                }
                is Result.Failure -> {
                    errorMessage.value = context.getString(R.string.txt_generic_error_message)
                }
            }
        }
    }
}
