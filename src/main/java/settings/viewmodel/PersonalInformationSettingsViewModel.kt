/*
 * Loads the user's personal data off the main thread and hands it to the screen as one-shot
 * events. The regional configuration is exposed as a direct, synchronous read from the settings
 * repository.
 */
package settings.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.PersonalDataRepository
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.PersonalData
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveEvent

internal class PersonalInformationSettingsViewModel(
    private val context: Context,
    val settingsRepository: SettingsRepository,
    private val personalDataRepositoryImpl: PersonalDataRepository,
) : ViewModel() {

    val personalData = LiveEvent<PersonalData>()
    val errorMessage = LiveEvent<String>()

    /** The center's date format and unit labels, from the stored settings. */
    fun getRegionalConfiguration(): RegionalConfigurationDataSettings =
        settingsRepository.getRegionalConfiguration()

    fun getPersonalData() {
        viewModelScope.launch {
            // The fetch runs on the IO dispatcher, and the result is handled after returning to
            // the scope's main dispatcher, where the LiveEvents are set.
            val result = withContext(Dispatchers.IO) {
                personalDataRepositoryImpl.getPersonalData()
            }
            when (result) {
                is Result.Success -> {
                    personalData.value = result.value
                }
                is Result.Failure -> {
                    // Every failure maps to the same generic message, and the failure's details
                    // are not passed on.
                    errorMessage.value = context.getString(R.string.txt_generic_error_message)
                }
            }
        }
    }
}
