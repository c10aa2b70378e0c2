package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.preferences.AppPreferences
import app.repository.SettingsRepository

/**
 * HealthTestActivity's state: whether the test's info snackbar shows, the stored flags behind it
 * (repository.infoMessagePreferences) and the colours the snackbar is tinted with.
 */
class HealthTestViewModel(
    val repository: AppPreferences,
    val settingsRepository: SettingsRepository,
) : ViewModel() {

    val snackVisibility = MutableLiveData<Boolean>()

    val state: HealthTestState
        get() = HealthTestState(Indexes(settingsRepository.selectedIndex.value, settingsRepository.colorInfo.secondaryColor))

    data class HealthTestState(val indexes: Indexes)

    data class Indexes(val selectedIndex: Int, val secondaryIndex: Int)
}
