package app.workout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.workout.repository.HistoryRepository
import com.zalnerix.common.entities.api.workout.selfassigned.EditMyWorkoutRequest
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The edit form of my workout: its name and favourite mark (isEnabled); the description goes back as it was. */
data class WorkoutEditForm(
    val name: String = "",
    val description: String? = null,
    val isEnabled: Boolean = false,
)

data class WorkoutEditStatus(val isLoading: Boolean = false, val isSuccess: Boolean = false, val isError: Boolean = false)

/** Edits the member's own workout [workoutId] on the workout server. */
class WorkoutEditViewModel(
    private val workoutId: String,
    private val historyRepository: HistoryRepository,
    settingsRepository: SettingsRepository,
) : ViewModel() {

    val colors = settingsRepository.colors
    private val form = MutableStateFlow(WorkoutEditForm())
    val formState: StateFlow<WorkoutEditForm> = form
    private val status = MutableStateFlow(WorkoutEditStatus())
    val statusState: StateFlow<WorkoutEditStatus> = status

    /** The form starts from the workout as it is. */
    fun setInitialData(name: String, description: String?, isEnabled: Boolean) {
        form.value = WorkoutEditForm(name, description, isEnabled)
    }

    fun changeName(name: String) {
        form.value = form.value.copy(name = name)
    }

    fun changeIsFavorite(isFavorite: Boolean) {
        form.value = form.value.copy(isEnabled = isFavorite)
    }

    /** Saves the form; a blank name is not sent. */
    fun saveChanges() {
        val edited = form.value
        if (edited.name.isBlank()) return
        viewModelScope.launch {
            status.value = WorkoutEditStatus(isLoading = true)
            val result = withContext(Dispatchers.IO) {
                historyRepository.editMyWorkout(workoutId, EditMyWorkoutRequest(edited.name.trim(), edited.description, edited.isEnabled))
            }
            status.value = WorkoutEditStatus(isSuccess = result is Result.Success, isError = result !is Result.Success)
        }
    }

    fun resetStatus() {
        status.value = WorkoutEditStatus()
    }
}
