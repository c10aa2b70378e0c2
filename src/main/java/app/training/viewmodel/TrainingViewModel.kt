package app.training.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.RoutineRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import data.Result
import kotlinx.coroutines.launch

/** A routine template's sessions (the routine's screen). */
class TrainingViewModel(
    private val routineRepository: RoutineRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    private val mutableSessionResult = MutableLiveData<RoutineSession?>()

    /** The template's sessions; null when they could not be loaded. */
    val sessionResult: LiveData<RoutineSession?> = mutableSessionResult

    fun loadRoutineSessions(idWorkoutHeader: Int) {
        viewModelScope.launch {
            mutableSessionResult.value = when (val result = routineRepository.getRoutineSessions(idWorkoutHeader)) {
                is Result.Success -> result.data
                is Result.Failure -> null
            }
        }
    }
}
