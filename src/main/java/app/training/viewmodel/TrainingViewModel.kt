package app.training.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.RoutineRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.obsalin.Objective
import com.zalnerix.common.entities.api.obsalin.Template
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import com.zalnerix.common.entities.uimodel.obsalin.ObsaLinModel
import app.helpers.CommonHelpers
import data.Result
import kotlinx.coroutines.launch

/** A routine template's sessions (the routine's screen), and the center's templates by objective. */
class TrainingViewModel(
    private val routineRepository: RoutineRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    /** The app's colours and the member's language. */
    data class State(val themeConfig: WorkoutViewModel.ThemeConfig, val language: String)

    val state by lazy {
        State(
            settingsRepository.theme.let { WorkoutViewModel.ThemeConfig(it.primaryColor(), it.secondaryColor(), it.label()) },
            settingsRepository.getSettings().language?.code.orEmpty()
        )
    }

    private val mutableSessionResult = MutableLiveData<RoutineSession?>()

    /** The template's sessions; null when they could not be loaded. */
    val sessionResult: LiveData<RoutineSession?> = mutableSessionResult

    private val mutableViewState = MutableLiveData<ObsaLinModel?>()

    /** The templates by objective; null when they could not be loaded. */
    val viewStateLiveData: LiveData<ObsaLinModel?> = mutableViewState

    private val mutableActiveSelfTemplate = MutableLiveData<ArrayList<Pair<Template, Objective>>>()

    /** The templates the search and the objective filter leave, each with its objective. */
    val activeSelfTemplate: LiveData<ArrayList<Pair<Template, Objective>>> = mutableActiveSelfTemplate

    fun loadRoutineSessions(idWorkoutHeader: Int) {
        viewModelScope.launch {
            mutableSessionResult.value = when (val result = routineRepository.getRoutineSessions(idWorkoutHeader)) {
                is Result.Success -> result.data
                is Result.Failure -> null
            }
        }
    }

    fun getSelftTrainingList() = getSelfIdCategoryName(0, state.language)

    /** Loads the templates by objective (for [measurementUnit] and [language]). */
    fun getSelfIdCategoryName(measurementUnit: Int, language: String) {
        viewModelScope.launch {
            mutableViewState.value = when (val result = routineRepository.getWorkoutTemplates(measurementUnit, language)) {
                is Result.Success -> ObsaLinModel(result.data.map { it.objective to it.templates })
                is Result.Failure -> null
            }
        }
    }

    /** The loaded templates of objective [objectiveId] (-1: all) whose name holds [search]. */
    fun filterTemplates(objectiveId: Int, search: String) {
        val rows = mutableViewState.value?.rows.orEmpty()
        val found = rows.filter { objectiveId == -1 || it.first.idObjective == objectiveId }
            .flatMap { (objective, templates) -> templates.map { it to objective } }
            .filter { CommonHelpers.stripDiacritics(it.first.description.orEmpty()).contains(CommonHelpers.stripDiacritics(search), ignoreCase = true) }
        mutableActiveSelfTemplate.postValue(ArrayList(found))
    }
}
