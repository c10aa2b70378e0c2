package app.workout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.HistoricalSessionsRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList
import data.Result

/** An exercise's history: the past sessions' series, month by month (null when they can't be had). */
class HistoricalSessionsViewModel(
    private val historicalSessionsRepository: HistoricalSessionsRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    /** The screen's colour and the center's date format and time zone. */
    inner class Configuration {
        inner class Colors {
            fun colorValue() = settingsRepository.theme.primaryColor()
        }

        val listener = Colors()
        val regionalConfig get() = settingsRepository.getRegionalConfiguration()
        val timeZoneData get() = settingsRepository.getTimeZone()
    }

    val configuration = Configuration()

    private val mutableSessions = MutableLiveData<HistoricalSessionsList?>()
    val sessions: LiveData<HistoricalSessionsList?> = mutableSessions

    suspend fun fetchSessions(idWorkoutHeader: Int, idExercise: Int) {
        mutableSessions.value = (historicalSessionsRepository.getSessions(idWorkoutHeader, idExercise) as? Result.Success)?.data
    }
}
