package app.workout.coroutines2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.workout.repository.HistoryRepository
import app.workout.repository.WorkoutProgramsRepository
import com.zalnerix.common.entities.api.workout.selfassigned.SelfAssignedWorkoutType
import com.zalnerix.common.entities.uimodel.workout.FiltersSelected
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListData
import data.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The trainings the member can assign to themselves (center workouts and programs, their own
 * ones), with the selected tab, the search text and the favourites-only flag applied.
 */
class SelfAssignedWorkoutListViewModel(
    val settingsRepository: SettingsRepository,
    private val historyRepository: HistoryRepository,
    private val workoutProgramsRepository: WorkoutProgramsRepository
) : ViewModel() {

    data class SelfAssignedUiState(
        val isLoading: Boolean = false,
        val selectedIndex: Int = 0,
        val data: SelfAssignedListData = SelfAssignedListData(),
        val hasFilters: Boolean = false,
        val isError: Boolean = false
    )

    private val _state = MutableStateFlow(SelfAssignedUiState())
    val state: StateFlow<SelfAssignedUiState> = _state.asStateFlow()

    /** Everything the server returned on the last load, before search and favourites. */
    private var allData = SelfAssignedListData()

    /** What the list shows: allData with the search and favourites applied. */
    var selectedData = SelfAssignedListData()

    var searchQuery: String = ""
    var searchText: String = ""
    var showFavorites: Boolean = false

    var selectedFilters: FiltersSelected? = null
    var filterFrom: String? = null
    var filterTo: String? = null

    suspend fun loadData() {
        _state.value = _state.value.copy(isLoading = true, isError = false)
        val workouts = historyRepository.getSelfAssignedWorkoutsList()
        val programs = workoutProgramsRepository.getSelfAssignedProgramsList()
        if (workouts is Result.Success && programs is Result.Success) {
            allData = SelfAssignedListData(
                workouts = workouts.data.workouts,
                routines = workouts.data.routines,
                programs = programs.data.programs,
                myWorkouts = workouts.data.myWorkouts,
                myPrograms = programs.data.myPrograms
            )
            filter(searchQuery, searchText, showFavorites)
        } else {
            _state.value = _state.value.copy(isLoading = false, isError = true)
        }
    }

    /**
     * Keeps the items whose name holds text (any case) and, when favorites is set, only the
     * favourite ones.
     */
    fun filter(query: String, text: String, favorites: Boolean) {
        searchQuery = query
        searchText = text
        showFavorites = favorites
        fun keep(name: String, isFavorite: Boolean) =
            name.contains(text.trim(), ignoreCase = true) && (!favorites || isFavorite)
        // The chosen filters (FilterByWorkoutsActivity): any of the tags, one of the types, one of
        // the routines' objectives; an empty choice keeps everything.
        val filters = selectedFilters ?: FiltersSelected()
        fun tagged(tags: List<String>) = filters.tags.isEmpty() || tags.any { it in filters.tags }
        fun ofType(type: SelfAssignedWorkoutType) =
            filters.workoutTypes.isEmpty() || type.id in filters.workoutTypes
        val workoutsShown = ofType(SelfAssignedWorkoutType.WORKOUTS)
        val programsShown = ofType(SelfAssignedWorkoutType.PROGRAMS)
        selectedData = SelfAssignedListData(
            workouts = ArrayList(allData.workouts.filter { workoutsShown && keep(it.name, it.isFavorite) && tagged(it.tags) }),
            routines = LinkedHashMap(allData.routines.filterKeys {
                ofType(SelfAssignedWorkoutType.ROUTINES) && (filters.objectives.isEmpty() || it.id in filters.objectives)
            }.mapValues { (_, routines) ->
                ArrayList(routines.filter { keep(it.name, it.isFavorite) })
            }.filterValues { it.isNotEmpty() }),
            programs = ArrayList(allData.programs.filter { programsShown && keep(it.name, it.isFavorite) && tagged(it.tags) }),
            myWorkouts = ArrayList(allData.myWorkouts.filter { workoutsShown && keep(it.name, it.isFavorite) && tagged(it.tags) }),
            myPrograms = ArrayList(allData.myPrograms.filter { programsShown && keep(it.name, it.isFavorite) && tagged(it.tags) })
        )
        _state.value = _state.value.copy(isLoading = false, data = selectedData)
    }

    fun changeTab(index: Int) {
        _state.value = _state.value.copy(selectedIndex = index)
    }

    /** Keeps the chosen filters and date range, and loads the list again with them. */
    fun applyFilters(newFilter: FiltersSelected, from: String?, to: String?) {
        selectedFilters = newFilter
        filterFrom = from
        filterTo = to
        _state.value = _state.value.copy(hasFilters = newFilter.isNotEmpty() || from != null || to != null)
        viewModelScope.launch { loadData() }
    }
}
