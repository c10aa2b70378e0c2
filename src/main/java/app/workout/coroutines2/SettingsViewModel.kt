package app.workout.coroutines2

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.workout.program.ZenvoDex
import com.zalnerix.common.entities.uimodel.workout.program.ZenvoDexWeeks
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * One state of the program preview. program stays set while loading and after errors;
 * assignTraining carries (assigned, id of the assigned program) once assigning succeeded.
 */
data class ObsaLinUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val program: ZenvoDex? = null,
    val assignTraining: Pair<Boolean, String>? = null,
    val showPreviousTrainingToDeleteAlert: Boolean = false,
    val isProgramDeleted: Boolean = false,
)

fun <T> MutableStateFlow<T>.asCommonStateFlow(): StateFlow<T> = asStateFlow()

/** What the program preview screen asks of its view model, with the member's settings. */
abstract class SettingsViewModel(val settingsRepository: SettingsRepository) : ViewModel() {
    abstract fun refresh()
    abstract fun observeState(): StateFlow<ObsaLinUiState>
    abstract fun setFavorite(value: Boolean)
    abstract fun observeFavorite(): StateFlow<Boolean>
    abstract fun loadProgram()
    abstract fun assignProgram()
    abstract fun checkToAssign()
    abstract fun toggleWeekVisibility(week: ZenvoDexWeeks)
    abstract fun deleteProgram(idProgram: String)
}
