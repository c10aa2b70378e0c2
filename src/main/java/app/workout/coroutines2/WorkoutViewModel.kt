/*
 * Holds a workout's UI state and timer state as private mutable flows and exposes each only as a
 * read-only StateFlow, so observers cannot write to them.
 */
package app.workout.coroutines2

import androidx.lifecycle.ViewModel
import app.workout.coroutines.WorkoutUiState
import app.workout.repository.HistoryRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class WorkoutViewModel(
    private val workoutId: String,
    private val workoutRepository: HistoryRepository
) : ViewModel() {

    private val workoutMutableState =  MutableStateFlow(WorkoutUiState())
    val workoutState: StateFlow<WorkoutUiState> = workoutMutableState.asStateFlow()

    private val timerMutableState =  MutableStateFlow(TimerUiState())
    val timerState: StateFlow<TimerUiState> = timerMutableState.asStateFlow()

    /**
     * Kept apart from the flow, so changing it does not emit to workoutState observers.
     */
    private var workoutSnapshot: WorkoutUiState = WorkoutUiState()
    private var pendingWorkoutName: String? = null


}
