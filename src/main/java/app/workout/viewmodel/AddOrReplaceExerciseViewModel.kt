package app.workout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AddOrReplaceRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.api.training.addreplace.ReplaceExercise
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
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
    elements: ElementsToAddOrReplace,
    private val addOrReplaceRepository: AddOrReplaceRepository,
    settingsRepository: SettingsRepository,
) : ViewModel() {

    private val chosen = elements

    data class CalendarFlags(val progressValue: Int)

    private val mutableUiState = MutableLiveData<ElementsToAddOrReplace?>()

    /** [elements] once loaded or filtered; null when the server could not be reached. */
    val uiState: LiveData<ElementsToAddOrReplace?> = mutableUiState

    /** The colour the list tints its rows' switches with. */
    val calendarFlags: StateFlow<CalendarFlags> =
        MutableStateFlow(CalendarFlags(settingsRepository.selectedIndex.value)).asStateFlow()

    private var all: GetActivitiesAndSportsCenter? = null

    /** Shows the elements of filter [subFilterId] (13 sports, else classes) whose name holds [text]. */
    fun loadElements(subFilterId: Int, text: String?) = load(subFilterId, text)

    /** As [loadElements]; a null [subFilterId] keeps the filter the screen set. */
    private fun load(subFilterId: Int?, text: String?) {
        viewModelScope.launch {
            val loaded = all ?: when (val result = addOrReplaceRepository.getActivitiesAndSportsCenter()) {
                is Result.Success -> result.value.also { all = it }
                else -> null
            }
            if (loaded == null) {
                mutableUiState.value = null
                return@launch
            }
            if (subFilterId != null) chosen.filterExerciseControl.subFilterId = subFilterId
            chosen.filterExerciseControl.filterText = text.orEmpty()
            val query = text.orEmpty().trim()
            chosen.activitiesAndSports = GetActivitiesAndSportsCenter(
                sports = loaded.sports.filter { it.name.contains(query, ignoreCase = true) },
                activities = loaded.activities.filter { it.name.contains(query, ignoreCase = true) },
            )
            mutableUiState.value = chosen
        }
    }

    /** The colours of a session's add/replace list: [value] its header and switches, [text] its title. */
    data class FilterMode(val value: Int, val text: Int)
    data class State(val filterMode: FilterMode)

    val state = State(FilterMode(settingsRepository.selectedIndex.value, settingsRepository.selectedIndex.value))

    /** The session's add/replace list: [uiState] under the name that screen reads. */
    val elements: LiveData<ElementsToAddOrReplace?> = uiState

    private val mutableOperationResult = MutableLiveData<Boolean?>()

    /** true once the choice is in the session; false when the server refused it; null when it could not be reached. */
    val operationResult: LiveData<Boolean?> = mutableOperationResult

    /** The classes and sports whose name holds [text]; the session list sets which it shows ([subFilterId] is the replaced element's kind). */
    fun filterActivities(@Suppress("UNUSED_PARAMETER") subFilterId: Int, text: String?) = load(null, text)

    /** Shows the catalog's exercises of [type] (5 to 7) and muscle group [subFilterId] (-1 any) whose name holds [text]. */
    fun filterExercises(type: Int, subFilterId: Int, text: String?) {
        viewModelScope.launch {
            when (val result = addOrReplaceRepository.getExercises(type, subFilterId, text.orEmpty().trim())) {
                is Result.Success -> {
                    chosen.filterExerciseControl.filterType = type
                    chosen.filterExerciseControl.subFilterId = subFilterId
                    chosen.filterExerciseControl.filterText = text.orEmpty()
                    chosen.exerciseList = result.value
                    mutableUiState.value = chosen
                }
                else -> mutableUiState.value = null
            }
        }
    }

    /** Adds ([action] 0) the chosen exercises, classes and sports to the session of [basicData], or replaces its exercise with the first one. */
    fun addOrReplace(action: Int, basicData: AddOrReplaceBasicData) {
        val selected = chosen.elementsSelectedToAddOrReplace
        val week = basicData.numberWeek
        val day = basicData.numberDay
        val list = selected.exercisesSelected.map { AddExercise(it.idTypeWorkout, it.id, it.title, week, day) } +
                selected.activitiesSelected.map { AddExercise(0, it.id, it.name, week, day, it.durationSeconds) } +
                selected.sportsSelected.map { AddExercise(13, it.id, it.name, week, day) }
        viewModelScope.launch {
            val result = if (action == 0) addOrReplaceRepository.addElements(basicData.idWorkoutHeader, list)
            else addOrReplaceRepository.replace(basicData.idWorkoutHeader, ReplaceExercise(basicData.exercise?.idExerciseDetail ?: 0, list.first()))
            mutableOperationResult.value = when (result) {
                is Result.Success -> true
                is Result.Failure -> if (result.error != null) false else null
            }
        }
    }
}
