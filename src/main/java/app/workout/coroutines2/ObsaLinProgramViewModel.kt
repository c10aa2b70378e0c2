/*
 * Drives a preview screen for one workout program. It loads the program's details once, keeps them
 * in memory, and publishes each screen change as a whole new ObsaLinUiState through one state
 * flow. Repository calls run on the IO dispatcher inside viewModelScope, and each result replaces
 * the whole state rather than editing it. Assigning starts at checkToAssign, which either shows an
 * error, raises the previous-training alert, or calls assignProgram directly. The favorite flag
 * lives in its own flow and changes before the repository answers.
 */
package app.workout.coroutines2

import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.workout.repository.WorkoutProgramsRepository
import com.zalnerix.common.entities.uimodel.workout.program.ZenvoDex
import com.zalnerix.common.entities.uimodel.workout.program.ZenvoDexWeeks
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreviewObsaLinProgramViewModel(
    private val idProgram: String,
    isFavorite: Boolean,
    private val workoutProgramsRepository: WorkoutProgramsRepository,
    private val hasPreviousTrainingController: PreviousTrainingController,
    settingsRepository: SettingsRepository
) : SettingsViewModel(settingsRepository) {

    private val _uiState = MutableStateFlow(ObsaLinUiState())
    /**
     * Null until loadProgram succeeds. Most later states copy it in, so loading and error states
     * still show the program.
     */
    private var currentProgram: ZenvoDex? = null
    private val _isFavorite = MutableStateFlow(isFavorite)

    override fun refresh() {
        // Rebuilding from the cache clears loading, error and one-shot flags such as
        // assignTraining and isProgramDeleted.
        _uiState.value = ObsaLinUiState(program = currentProgram)
    }

    override fun observeState(): StateFlow<ObsaLinUiState> {
        return _uiState.asCommonStateFlow()
    }

    override fun setFavorite(value: Boolean) {
        _isFavorite.value = value
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                workoutProgramsRepository.processFavoriteInPrograms(idProgram, value)
            }
            // Revert the optimistic change when the request did not succeed
            val success = result is Result.Success && result.value
            // Success needs both a Success result and a true value. For example, setFavorite(true)
            // answered with Success(false) sets the flow back to false.
            _isFavorite.value = if (success) value else !value
        }
    }

    override fun observeFavorite(): StateFlow<Boolean> {
        return _isFavorite.asCommonStateFlow()
    }

    override fun loadProgram() {
        // Only the first successful load calls the repository. After an error currentProgram stays
        // null, so the next call tries again.
        if (currentProgram == null) {
            _uiState.value = ObsaLinUiState(isLoading = true)
            viewModelScope.launch {
                val result = withContext(Dispatchers.IO) {
                    workoutProgramsRepository.getZenvoDexTemplateDetails(idProgram)
                }
                when (result) {
                    is Result.Success -> {
                        currentProgram = result.value
                        _uiState.value = ObsaLinUiState(program = currentProgram)
                    }
                    else -> _uiState.value = ObsaLinUiState(isError = true)
                }
            }
        } else {
            _uiState.value = ObsaLinUiState(program = currentProgram)
        }
    }

    override fun assignProgram() {
        // The cached program stays in the loading state, so the screen does not go blank while
        // assigning.
        _uiState.value = ObsaLinUiState(isLoading = true, program = currentProgram)
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                workoutProgramsRepository.assignProgram(idProgram)
            }
            when (result) {
                is Result.Success -> _uiState.value = ObsaLinUiState(
                    program = currentProgram,
                    assignTraining = Pair(true, result.value)
                )
                else -> _uiState.value = ObsaLinUiState(program = currentProgram, isError = true)
            }
        }
    }

    override fun checkToAssign() {
        viewModelScope.launch {
            when (
                withContext(Dispatchers.IO) {
                    hasPreviousTrainingController.check()
                }
            ) {
                PreviousTrainingController.Status.ERROR ->
                    _uiState.value = ObsaLinUiState(program = currentProgram, isError = true)
                PreviousTrainingController.Status.HAS_PREVIOUS ->
                    _uiState.value = ObsaLinUiState(program = currentProgram, showPreviousTrainingToDeleteAlert = true)
                PreviousTrainingController.Status.NOT_PREVIOUS -> {
                    // assignProgram starts its own coroutine and sets the loading state itself.
                    assignProgram()
                }
            }
        }
    }

    override fun toggleWeekVisibility(week: ZenvoDexWeeks) {
        // Does nothing until a program has been loaded.
        val program = currentProgram ?: return
        viewModelScope.launch {
            currentProgram = withContext(Dispatchers.IO) {
                program.copy(
                    items = program.items.map {
                        // Every item in the matching week flips together, so several items of one
                        // week toggle as a group. Items in other weeks are kept as they are.
                        if (it.week == week.week) {
                            it.copy(isVisibleProgram = !it.isVisibleProgram)
                        } else {
                            it
                        }
                    }
                )
            }
            _uiState.value = ObsaLinUiState(program = currentProgram)
        }
    }

    /**
     * The parameter hides the constructor's idProgram, so the repository receives the argument
     * rather than the previewed program's id.
     */
    override fun deleteProgram(idProgram: String) {
        _uiState.value = ObsaLinUiState(isLoading = true, program = currentProgram)
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                workoutProgramsRepository.deleteMyProgram(idProgram)
            }
            if (result is Result.Success) {
                // The program stays in the state after deletion, and the screen reacts to
                // isProgramDeleted.
                _uiState.value = ObsaLinUiState(program = currentProgram, isProgramDeleted = true)
            } else {
                _uiState.value = ObsaLinUiState(program = currentProgram, isError = true)
            }
        }
    }
}
