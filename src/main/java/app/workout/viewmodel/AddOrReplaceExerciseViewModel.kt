package app.workout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AddOrReplaceRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import data.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The classes and sports to pick from for [elements] (the screen's own object, filled in place so
 * its adapter sees each change): loaded once from the server, then filtered by the search text.
 */
class AddOrReplaceExerciseViewModel(
    private val elements: ElementsToAddOrReplace,
    private val addOrReplaceRepository: AddOrReplaceRepository,
    settingsRepository: SettingsRepository,
) : ViewModel() {

    data class CalendarFlags(val progressValue: Int)

    private val mutableUiState = MutableLiveData<ElementsToAddOrReplace?>()

    /** [elements] once loaded or filtered; null when the server could not be reached. */
    val uiState: LiveData<ElementsToAddOrReplace?> = mutableUiState

    /** The colour the list tints its rows' switches with. */
    val calendarFlags: StateFlow<CalendarFlags> =
        MutableStateFlow(CalendarFlags(settingsRepository.selectedIndex.value)).asStateFlow()

    private var all: GetActivitiesAndSportsCenter? = null

    /** Shows the elements of filter [subFilterId] (13 sports, else classes) whose name holds [text]. */
    fun loadElements(subFilterId: Int, text: String?) {
        viewModelScope.launch {
            val loaded = all ?: when (val result = addOrReplaceRepository.getActivitiesAndSportsCenter()) {
                is Result.Success -> result.value.also { all = it }
                else -> null
            }
            if (loaded == null) {
                mutableUiState.value = null
                return@launch
            }
            elements.filterExerciseControl.subFilterId = subFilterId
            elements.filterExerciseControl.filterText = text.orEmpty()
            val query = text.orEmpty().trim()
            elements.activitiesAndSports = GetActivitiesAndSportsCenter(
                sports = loaded.sports.filter { it.name.contains(query, ignoreCase = true) },
                activities = loaded.activities.filter { it.name.contains(query, ignoreCase = true) },
            )
            mutableUiState.value = elements
        }
    }
}
