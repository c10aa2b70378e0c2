package app.workout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.repository.TrainingRepository
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import data.Result
import kotlinx.coroutines.launch
import preferences.InfoMessagePreferences

/**
 * The member's routine: its sessions and how many are done (the training screen), and the day the
 * progress tip was last shown (infoPreferences).
 */
class SessionsViewModel(
    infoMessagePreferences: InfoMessagePreferences,
    settingsRepository: SettingsRepository,
    private val trainingRepository: TrainingRepository
) : ViewModel() {

    /** The member's date format and colours, as the screen reads them. */
    class MemberInfo(private val settingsRepository: SettingsRepository) {
        fun getDateInfo() = settingsRepository.getUnitsConfig()
        val colors = Colors()

        inner class Colors {
            fun getPrimaryColor(): Int = settingsRepository.colorInfo.primaryColor

            /** The secondary colour as "#RRGGBB": the header's image stand-in when the routine has none. */
            fun getSecondaryColor(): String? = String.format("#%06X", settingsRepository.colorInfo.secondaryColor and 0xFFFFFF)
        }
    }

    val infoPreferences = infoMessagePreferences
    val memberInfo = MemberInfo(settingsRepository)

    /** The last resume loaded; the session rows index its sessions. */
    var sessionsResume = SessionResume()
        private set

    private val mutableResume = MutableLiveData<SessionResume?>()

    /** Each load's resume; null when it could not be loaded. */
    val resumeLiveData: LiveData<SessionResume?> = mutableResume

    fun updateSessions() {
        viewModelScope.launch {
            mutableResume.value = when (val result = trainingRepository.getSessionResume()) {
                is Result.Success -> result.data.also { sessionsResume = it }
                is Result.Failure -> null
            }
        }
    }
}
