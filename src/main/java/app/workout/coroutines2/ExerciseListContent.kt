package app.workout.coroutines2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.workout.repository.HistoryRepository
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A workout of the calendar (workout.ui.WorkoutScreen): the member's workout with its exercises,
 * as the workout server keeps it; a failed load raises the error dialog.
 */
class ExerciseListContent(
    val workoutId: String,
    val settingsRepository: SettingsRepository,
    val historyRepository: HistoryRepository,
) : ViewModel() {

    data class UiState(
        val workoutUiData: WorkoutUiData? = null,
        val showError: Boolean = false,
    )

    val mutableUiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch { loadWorkoutData() }
    }
}

/** Loads the workout again; a failure keeps what is shown and sets showError. */
suspend fun ExerciseListContent.loadWorkoutData() {
    mutableUiState.value = mutableUiState.value.copy(showError = false)
    val result = withContext(Dispatchers.IO) { historyRepository.getAssignedWorkout(workoutId) }
    mutableUiState.value = if (result is Result.Success) {
        ExerciseListContent.UiState(workoutUiData = result.data)
    } else {
        mutableUiState.value.copy(showError = true)
    }
}
