/*
 * Runs the assign request in viewModelScope and publishes each step as a fresh AssignedUiState, so
 * no flag from an earlier attempt carries over. The screen reads uiState and calls dismissDialogs
 * to clear it.
 */
package app.workout.assigned

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.workout.repository.HistoryRepository
import data.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Assigns the member the workout on screen: workoutAssigned holds whether it was assigned and the
 * assigned workout's id.
 */
class WorkoutViewModel(private val historyRepository: HistoryRepository) : ViewModel() {

    data class AssignedUiState(
        val isLoading: Boolean = false,
        val workoutAssigned: Pair<Boolean, String> = false to "",
        val showAlreadyHaveWorkout: Boolean = false,
        val showError: Boolean = false,
    )

    private val state = MutableStateFlow(AssignedUiState())
    val uiState: StateFlow<AssignedUiState> = state.asStateFlow()

    fun assignWorkout(workoutId: String) {
        viewModelScope.launch {
            state.value = AssignedUiState(isLoading = true)
            // Success stores true with the id the repository returned; any other result raises
            // only showError. showAlreadyHaveWorkout is never set to true in this class.
            state.value = when (val result = historyRepository.assignWorkout(workoutId)) {
                is Result.Success -> AssignedUiState(workoutAssigned = true to result.data)
                else -> AssignedUiState(showError = true)
            }
        }
    }

    fun dismissDialogs() {
        // Resetting to the defaults also clears workoutAssigned back to false with an empty id.
        state.value = AssignedUiState()
    }
}
