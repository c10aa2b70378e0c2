package app.home.trainingplan.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.repository.TrainingRepository
import com.zalnerix.common.entities.api.training.sessions.MemberWorkoutResume
import data.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The diary's training-plan section: the member's routine and how many of its sessions are done,
 * read again each time the section resumes; without a routine the section shows its own card.
 */
class HomeTrainingPlanViewModel(
    val settingsRepository: SettingsRepository,
    private val trainingRepository: TrainingRepository,
) : ViewModel() {

    /** A program the member follows: its events and how many are done. */
    data class TrainingProgram(val id: String, val name: String, val imageUrl: String?, val totalEvents: Long, val completedEvents: Int)

    /** A workout assigned to the member: its exercises. */
    data class TrainingWorkout(val id: String, val name: String, val imageUrl: String?, val totalExercises: Long)

    sealed class UiState {
        /** Nothing read yet: the section stays hidden. */
        object None : UiState()
        object Loading : UiState()
        data class ProgramContent(val program: TrainingProgram) : UiState()
        data class RoutineContent(val routine: MemberWorkoutResume) : UiState()
        /** No training plan: the section's own card. */
        object ThumbnailContent : UiState()
        data class WorkoutContent(val workout: TrainingWorkout) : UiState()
    }

    private val state = MutableStateFlow<UiState>(UiState.None)
    val uiState: StateFlow<UiState> = state

    fun onResume() {
        if (state.value == UiState.None) state.value = UiState.Loading
        viewModelScope.launch {
            state.value = when (val result = trainingRepository.getSessionResume()) {
                is Result.Success -> UiState.RoutineContent(result.data.memberWorkoutResume)
                is Result.Failure -> UiState.ThumbnailContent
            }
        }
    }
}
