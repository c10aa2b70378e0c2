/*
 * Loads a workout template's preview and lets the member assign it, mark it a favourite or delete
 * it, reporting outcomes through two state flows. The screen state is rebuilt whole by
 * updateUiState from the held workout data and favourite flag, so any flag not passed falls back
 * to false. Data loads once at creation and again on reload. Assigning first asks the
 * previous-training check and only assigns when it answers NOT_PREVIOUS. Deletion outcomes go to a
 * separate event flow, which closeDialog clears while putting the assigned id back.
 */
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

class PreviewSelfAssignedWorkoutViewModel(
    val settings: SettingsRepository,
    private var isFavorite: Boolean,
    val workoutTemplateId: String,
    private val hasPreviousTrainingController: PreviousTrainingController,
    private val workoutRepository: HistoryRepository,
) : ViewModel() {

    data class PreviewSelfAssignedWorkoutUiState(
        val loading: Boolean = false,
        val data: WorkoutUiData? = null,
        val isFavorite: Boolean = false,
        val idAssignedWorkout: String? = null,
        val successAssignedWorkout: Boolean = false,
        val hasAPreviousWorkout: Boolean = false,
        val errorRequestAssignWorkout: Boolean = false,
        val errorRequestWorkoutData: Boolean = false,
    )

    data class PreviewSelfAssignedWorkoutEventUI(
        val deleteMyWorkoutSuccess: Boolean = false,
        val deleteResponseError: Boolean = false,
    )

    private val uiState = MutableStateFlow(PreviewSelfAssignedWorkoutUiState())
    val uiStateFlow: StateFlow<PreviewSelfAssignedWorkoutUiState> = uiState.asStateFlow()

    private val eventState = MutableStateFlow(PreviewSelfAssignedWorkoutEventUI())
    val eventStateFlow: StateFlow<PreviewSelfAssignedWorkoutEventUI> = eventState.asStateFlow()

    private var workoutUiData: WorkoutUiData? = null
    private var selectedWorkoutId: String? = null

    init {
        viewModelScope.launch {
            loadWorkoutData()
        }
    }

    /**
     * Each call replaces the whole state, so a later updateUiState() from updateFavorite drops
     * successAssignedWorkout and idAssignedWorkout; closeDialog passes selectedWorkoutId to
     * restore the id.
     */
    private fun updateUiState(
        isLoading: Boolean = false,
        hasPreviousWorkout: Boolean = false,
        errorRequestAssignWorkout: Boolean = false,
        errorRequestWorkoutData: Boolean = false,
        successAssignedWorkout: Boolean = false,
        idAssignedWorkout: String? = null
    ) {
        // Arguments are positional and follow the data class's constructor order, so reordering
        // either side silently swaps fields.
        uiState.value = PreviewSelfAssignedWorkoutUiState(
            isLoading,
            workoutUiData,
            isFavorite,
            idAssignedWorkout,
            successAssignedWorkout,
            hasPreviousWorkout,
            errorRequestAssignWorkout,
            errorRequestWorkoutData
        )
    }

    private suspend fun loadWorkoutData() {
        updateUiState(isLoading = true)
        // This local shadows the field of the same name, which is why the field is reached through
        // the labelled this below.
        val workoutUiData: Result<Any?> = withContext(Dispatchers.IO) {
            workoutRepository.fetchWorkoutUiData(workoutTemplateId)
        }
        if (workoutUiData is Result.Success) {
            (workoutUiData.data as WorkoutUiData).let {
                this@PreviewSelfAssignedWorkoutViewModel.workoutUiData = it
                // The loaded workout's flag replaces the favourite value given to the constructor.
                isFavorite = it.isFavorite
                updateUiState()
            }
        } else {
            // On failure the field keeps data from an earlier successful load, so a failed reload
            // still shows the old workout beside the error flag.
            updateUiState(errorRequestWorkoutData = true)
        }
    }

    /**
     * Assigns the template once the member has no earlier training to replace; the assigned
     * workout's id lands in the state, where the screen opens it.
     */
    fun assignWorkout() {
        viewModelScope.launch {
            updateUiState(isLoading = true)
            // ERROR and HAS_PREVIOUS stop here with a flag; only NOT_PREVIOUS goes on to the
            // assignment request.
            when (withContext(Dispatchers.IO) { hasPreviousTrainingController.check() }) {
                PreviousTrainingController.Status.ERROR -> updateUiState(errorRequestAssignWorkout = true)
                PreviousTrainingController.Status.HAS_PREVIOUS -> updateUiState(hasPreviousWorkout = true)
                PreviousTrainingController.Status.NOT_PREVIOUS -> {
                    val result = withContext(Dispatchers.IO) { workoutRepository.assignWorkout(workoutTemplateId) }
                    if (result is Result.Success) {
                        // Kept apart from the state so closeDialog can publish it again after
                        // other updates clear it.
                        selectedWorkoutId = result.data
                        updateUiState(successAssignedWorkout = true, idAssignedWorkout = result.data)
                    } else {
                        updateUiState(errorRequestAssignWorkout = true)
                    }
                }
            }
        }
    }

    /** Marks the workout a favourite or not on the server; the state follows once it is saved. */
    fun updateFavorite(favorite: Boolean) {
        viewModelScope.launch {
            // On failure nothing is published and the old favourite flag stays; no loading state
            // is shown either way.
            if (withContext(Dispatchers.IO) { workoutRepository.updateWorkoutFavorite(workoutTemplateId, favorite) } is Result.Success) {
                isFavorite = favorite
                updateUiState()
            }
        }
    }

    /** Deletes this workout of the member's own; the event says whether it is gone. */
    fun deleteMyWorkout() {
        viewModelScope.launch {
            val deleted = withContext(Dispatchers.IO) { workoutRepository.deleteMyWorkout(workoutTemplateId) } is Result.Success
            // Exactly one of the two flags is true: success gives (true, false), failure (false,
            // true).
            eventState.value = PreviewSelfAssignedWorkoutEventUI(deleteMyWorkoutSuccess = deleted, deleteResponseError = !deleted)
        }
    }

    /** Loads the workout again (after it was edited). */
    fun reload() {
        viewModelScope.launch { loadWorkoutData() }
    }

    fun closeDialog() {
        viewModelScope.launch {
            // Clears loading, error and previous-workout flags while keeping the last assigned id,
            // if any, in the state.
            updateUiState(idAssignedWorkout = selectedWorkoutId)
            eventState.value = PreviewSelfAssignedWorkoutEventUI()
        }
    }
}
