/*
 * Saves a workout program into the user's own workouts, using the name, favorite flag and Base64
 * photo collected by the shared base view model. Edits from the base class reach updateState,
 * which republishes a whole SaveWorkoutsUiState on a private flow exposed read-only.
 * saveToMyWorkouts marks the state as saving and calls the repository off the main thread. On
 * success it publishes a saved state and removes the local Pictures folder; otherwise it publishes
 * an error.
 */
package workout.viewmodels.saveworkouts

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.workout.repository.WorkoutProgramsRepository
import com.zalnerix.common.entities.uimodel.workout.MyWorkoutTemplate
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.PermissionState
import java.io.File

internal class SaveProgramsToMyWorkoutsViewModel(
    private val idProgram: String,
    context: Context,
    settingsRepository: SettingsRepository,
    private val workoutProgramsRepository: WorkoutProgramsRepository
) : SaveToMyWorkoutsViewModel(context, settingsRepository) {

    private val _uiState = MutableStateFlow(SaveWorkoutsUiState())
    override val uiState: StateFlow<SaveWorkoutsUiState>
        get() = _uiState.asStateFlow()

    /**
     * Each call replaces the whole state, so any argument left at its default resets: after
     * updateState(error = true), isSaving returns to false and permissionState to null.
     */
    override fun updateState(
        permissionState: PermissionState?,
        error: Boolean,
        isSaving: Boolean
    ) {
        _uiState.value = SaveWorkoutsUiState(
            permissionState = permissionState,
            error = error,
            isSaving = isSaving,
            imageUri = imageUri,
            workoutTemplate = MyWorkoutTemplate(
                name = workoutTemplate.name,
                isFavorite = workoutTemplate.isFavorite,
                base64photo = workoutTemplate.base64photo
            )
        )
    }

    override fun saveToMyWorkouts() {
        updateState(isSaving = true)
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                workoutProgramsRepository.saveProgramInMyWorkouts(
                    idProgram,
                    MyWorkoutTemplate(
                        name = workoutTemplate.name,
                        isFavorite = workoutTemplate.isFavorite,
                        base64photo = workoutTemplate.base64photo
                    )
                )
            }

            if (result is Result.Success) {
                // The state is replaced outright on success, so only saved is set and every other
                // field takes its SaveWorkoutsUiState default.
                _uiState.value = SaveWorkoutsUiState(saved = true)

                // clear the local pictures folder
                val dirImages = File(context.filesDir, "Pictures")
                if (!dirImages.exists()) {
                    dirImages.mkdir()
                }

                if (dirImages.isDirectory) {
                    // The files inside are deleted first because File.delete removes a directory
                    // only when it is empty.
                    dirImages.listFiles()?.forEach { file -> file.delete() }
                    dirImages.delete()
                }
            } else {
                updateState(error = true)
            }

        }
    }
}
