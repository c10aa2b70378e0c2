package app.workout.coroutines2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.workout.repository.HistoryRepository
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import data.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import livedata.SportType

/** What the exercise bank shows: the search, the chosen kind, the exercises found and those picked. */
data class ExerciseBankUiState(
    val isLoading: Boolean = true,
    val showError: Boolean = false,
    val searchText: String = "",
    val selectedType: SportType? = null,
    val exercises: List<ExerciseBankItem> = emptyList(),
    val selected: List<ExerciseBankItem> = emptyList(),
)

/**
 * The exercise bank (ExerciseBankScreen): the workout server's exercises of the chosen kind whose
 * name holds the search, read again on each change; several may be picked to add, one to replace.
 */
class ExerciseBankViewModel(
    val settings: SettingsRepository,
    private val historyRepository: HistoryRepository,
) : ViewModel() {

    val uiState = MutableStateFlow(ExerciseBankUiState())
    private var search: Job? = null

    fun onSearchChange(text: String) {
        uiState.value = uiState.value.copy(searchText = text)
        load()
    }

    /** A kind (null: all of them) filters the list. */
    fun selectType(type: SportType?) {
        uiState.value = uiState.value.copy(selectedType = type)
        load()
    }

    fun clearType() = selectType(null)

    /** Picks or drops an exercise; replacing ([single]) keeps one only. */
    fun onSelectionChange(change: Pair<Boolean, ExerciseBankItem>, single: Boolean) {
        val (checked, exercise) = change
        val others = if (single) emptyList() else uiState.value.selected.filterNot { it.id == exercise.id }
        uiState.value = uiState.value.copy(selected = if (checked) others + exercise else others)
    }

    private fun load() {
        search?.cancel()
        val state = uiState.value
        uiState.value = state.copy(isLoading = true, showError = false)
        search = viewModelScope.launch {
            uiState.value = when (val result = historyRepository.getExercisesBank(state.selectedType, state.searchText)) {
                is Result.Success -> uiState.value.copy(isLoading = false, exercises = result.data)
                is Result.Failure -> uiState.value.copy(isLoading = false, showError = true, exercises = emptyList())
            }
        }
    }
}
