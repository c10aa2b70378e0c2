/*
 * Saves one workout, picked by idWorkout, as a template in the member's workouts, and keeps the
 * screen's state in a StateFlow. updateState rebuilds the whole SaveWorkoutsUiState from the
 * inherited imageUri and workoutTemplate plus the flags passed in. saveToMyWorkouts sets isSaving,
 * calls the repository on the IO dispatcher, and then sets either saved or the error flag.
 */
package workout.viewmodels.saveworkouts

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.workout.repository.HistoryRepository
import com.zalnerix.common.entities.uimodel.workout.MyWorkoutTemplate
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.PermissionState

/** Saves a workout session (SaveWorkoutSessionActivity's "workoutId") to my workouts. */
internal class SaveSessionToMyWorkoutsViewModel(
    private val idWorkout: String,
    context: Context,
    settingsRepository: SettingsRepository,
    private val historyRepository: HistoryRepository
) : SaveToMyWorkoutsViewModel(context, settingsRepository) {

    private val _uiState = MutableStateFlow(SaveWorkoutsUiState())
    override val uiState: StateFlow<SaveWorkoutsUiState>
        get() = _uiState.asStateFlow()

    /**
     * Each call replaces the whole state, so a flag that a call leaves out takes its parameter's
     * default instead of keeping its previous value.
     */
    override fun updateState(permissionState: PermissionState?, error: Boolean, isSaving: Boolean) {
        _uiState.value = SaveWorkoutsUiState(
            permissionState = permissionState,
            error = error,
            isSaving = isSaving,
            imageUri = imageUri,
            workoutTemplate = workoutTemplate.copy()
        )
    }

    override fun saveToMyWorkouts() {
        updateState(isSaving = true)
        viewModelScope.launch {
            // Only the name, favourite flag and base64 photo are sent; imageUri is not part of the
            // template.
            val template = MyWorkoutTemplate(
                name = workoutTemplate.name,
                isFavorite = workoutTemplate.isFavorite,
                base64photo = workoutTemplate.base64photo
            )
            val result = withContext(Dispatchers.IO) {
                historyRepository.saveWorkoutInMyWorkouts(idWorkout, template)
            }
            if (result is Result.Success) {
                // A success replaces the state with a fresh one marked saved, dropping the
                // template, the image and the permission state.
                _uiState.value = SaveWorkoutsUiState(saved = true)
            } else {
                // A failure keeps the template and image in the state, so the member can try again
                // with the same input.
                updateState(error = true)
            }
        }
    }
}
