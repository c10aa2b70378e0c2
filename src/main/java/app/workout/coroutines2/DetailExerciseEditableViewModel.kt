package app.workout.coroutines2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.machines.MachinesRepository
import app.repository.SettingsRepository
import app.workout.manager.WorkoutManager
import com.zalnerix.common.entities.api.integration.QRMachineRequest
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.WorkoutPreferences

class DetailExerciseEditableViewModel(
    val settings: SettingsRepository,
    private val exerciseItem: WorkoutExerciseItem,
    val typeWorkoutMobile: WorkoutMobileOrigin,
    val manager: WorkoutManager,
    val machinesRepository: MachinesRepository,
    val workoutPreferences: WorkoutPreferences,
) : ViewModel() {

    data class DetailExercisedWorkoutTemplateUiState(
        val loading: Boolean = false,
        val exercise: WorkoutExerciseItem? = null,
        val isSyncEnabled: Boolean = false,
    )

    data class StateWorkoutIntegrationEvent(
        val loading: Boolean = false,
        val showReadQRSuccess: Boolean = false,
        val showReadQRError: Boolean = false,
        val responseError: Boolean = false,
        val showPushNotificationDialog: Boolean = false,
        val showSyncDataSuccess: Boolean = false,
        val showSyncDialog: Boolean = false,
    )

    /**
     * Each value replaces the whole state, so any field not passed goes back to its default.
     */
    private val detailState = MutableStateFlow(DetailExercisedWorkoutTemplateUiState())
    val detailStateFlow: StateFlow<DetailExercisedWorkoutTemplateUiState> =
        detailState.asStateFlow()

    private val eventState = MutableStateFlow(StateWorkoutIntegrationEvent())
    val eventStateFlow: StateFlow<StateWorkoutIntegrationEvent> = eventState.asStateFlow()

    /**
     * Starts as the very object passed in, so edits below also show through exerciseItem.
     */
    private var currentExercise = exerciseItem

    /**
     * Sync starts as soon as the view model is created and does not hold up construction.
     */
    init {
        viewModelScope.launch {
            startDataSync()
        }
    }

    private fun startDataSync() {
        viewModelScope.launch {
            settings.syncData()
        }
    }

    /**
     * Each outcome sets a fresh event, so exactly one flag is true afterwards: a null request
     * gives showReadQRError, and any result other than Success gives responseError.
     */
    private suspend fun processQrRequest(qrRequest: QRMachineRequest?) {
        if (qrRequest != null) {
            val response: Result<Any> = withContext(Dispatchers.IO) {
                settings.loginMachineRequest(qrRequest)
            }
            if (response is Result.Success<*>) {
                eventState.value = StateWorkoutIntegrationEvent(showReadQRSuccess = true)
            } else {
                eventState.value = StateWorkoutIntegrationEvent(responseError = true)
            }
        } else {
            eventState.value = StateWorkoutIntegrationEvent(showReadQRError = true)
        }
    }

    /**
     * Puts every dialog flag back to false.
     */
    fun closeDialogs() {
        viewModelScope.launch {
           eventState.value = StateWorkoutIntegrationEvent()
        }
    }

    fun updateExerciseState(
        newState: StateExercise,
        cancellationReason: CancellationReasonWorkout?,
        onComplete: () -> Unit
    ) {
        viewModelScope.launch {
            // The block edits the exercise in place and returns that same reference, so the
            // assignment keeps the same object.
            currentExercise = withContext(Dispatchers.IO) {
                currentExercise.state = newState
                currentExercise.cancellationReasonExercise = cancellationReason
                currentExercise
            }
            // A fresh state object, so loading and isSyncEnabled go back to false.
            detailState.value = DetailExercisedWorkoutTemplateUiState(exercise = currentExercise)
            // Runs after the new state is published, back on the viewModelScope dispatcher.
            onComplete()
        }
    }
}
