package app.workout.coroutines2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.machines.MachinesRepository
import app.repository.SettingsRepository
import app.workout.manager.WorkoutManager
import com.zalnerix.common.entities.api.integration.QRMachineRequest
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import app.workout.edit.BraroViaResult
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.WorkoutPreferences
import ui.slider.Duration
import ui.slider.RestDuration

class DetailExerciseEditableViewModel(
    val settings: SettingsRepository,
    private val exerciseItem: WorkoutExerciseItem,
    val typeWorkoutMobile: WorkoutMobileOrigin,
    val manager: WorkoutManager,
    val machinesRepository: MachinesRepository,
    val workoutPreferences: WorkoutPreferences,
) : ViewModel() {

    data class DetailExercisedWorkoutTemplateUiState(
        val loading: Boolean = false,
        val exercise: WorkoutExerciseItem? = null,
        val isSyncEnabled: Boolean = false,
        val hasChanges: Boolean = false,
    )

    data class StateWorkoutIntegrationEvent(
        val loading: Boolean = false,
        val showReadQRSuccess: Boolean = false,
        val showReadQRError: Boolean = false,
        val responseError: Boolean = false,
        val showPushNotificationDialog: Boolean = false,
        val showSyncDataSuccess: Boolean = false,
        val showSyncDialog: Boolean = false,
    )

    /**
     * Each value replaces the whole state, so any field not passed goes back to its default.
     */
    private val detailState = MutableStateFlow(DetailExercisedWorkoutTemplateUiState(exercise = exerciseItem))
    val detailStateFlow: StateFlow<DetailExercisedWorkoutTemplateUiState> =
        detailState.asStateFlow()

    val eventState = MutableStateFlow(StateWorkoutIntegrationEvent())
    val eventStateFlow: StateFlow<StateWorkoutIntegrationEvent> = eventState.asStateFlow()

    /**
     * Starts as the exercise passed in; each edit replaces it with an edited copy.
     */
    private var currentExercise = exerciseItem

    /**
     * Sync starts as soon as the view model is created and does not hold up construction.
     */
    init {
        viewModelScope.launch {
            startDataSync()
        }
    }

    private fun startDataSync() {
        viewModelScope.launch {
            val result = machinesRepository.getIsWorkoutIntegration(typeWorkoutMobile, exerciseItem.idExercise)
            detailState.value = detailState.value.copy(isSyncEnabled = result is Result.Success)
        }
    }

    /**
     * Each outcome sets a fresh event, so exactly one flag is true afterwards: a null request
     * gives showReadQRError, and any result other than Success gives responseError.
     */
    private suspend fun processQrRequest(qrRequest: QRMachineRequest?) {
        if (qrRequest != null) {
            val response: Result<Unit> = withContext(Dispatchers.IO) {
                machinesRepository.loginMachine(qrRequest)
            }
            if (response is Result.Success<*>) {
                eventState.value = StateWorkoutIntegrationEvent(showReadQRSuccess = true)
            } else {
                eventState.value = StateWorkoutIntegrationEvent(responseError = true)
            }
        } else {
            eventState.value = StateWorkoutIntegrationEvent(showReadQRError = true)
        }
    }

    /**
     * Puts every dialog flag back to false.
     */
    fun closeDialogs() {
        viewModelScope.launch {
           eventState.value = StateWorkoutIntegrationEvent()
        }
    }

    fun updateExerciseState(
        newState: StateExercise,
        cancellationReason: CancellationReasonWorkout?,
        onComplete: () -> Unit
    ) {
        viewModelScope.launch {
            // The exercise's state is read-only: the edited exercise is a copy.
            currentExercise = withContext(Dispatchers.IO) {
                currentExercise.copy(state = newState, cancellationReasonExercise = cancellationReason)
            }
            // Loading goes back to false; isSyncEnabled is kept and hasChanges follows the edit.
            detailState.value = detailState.value.copy(loading = false, exercise = currentExercise, hasChanges = currentExercise != exerciseItem)
            // Runs after the new state is published, back on the viewModelScope dispatcher.
            onComplete()
        }
    }

    // The members ExerciseDetailScreen and DetailExerciseEditableActivity read.

    val uiState: StateFlow<DetailExercisedWorkoutTemplateUiState> get() = detailStateFlow
    val centerRepository: SettingsRepository get() = settings
    val preferencesManager: WorkoutPreferences get() = workoutPreferences
    val origin: WorkoutMobileOrigin get() = typeWorkoutMobile

    /** The exercise the screen goes back with: the one opened, with the edits made to it. */
    val initialExercise: WorkoutExerciseItem get() = currentExercise
    val exerciseArgs: WorkoutExerciseItem get() = exerciseItem
    val exerciseName: String get() = exerciseItem.title ?: exerciseItem.name.orEmpty()

    /** The exercise with the edits made so far. */
    val exercise: WorkoutExerciseItem get() = currentExercise

    /** The exercise's rest time, in hours, minutes and seconds, for the rest timer. */
    val timeControl: Duration
        get() = currentExercise.restTime.let { RestDuration(it / 3600, it % 3600 / 60, it % 60) }

    /** Shows the exercise with its edits; the activity's result carries it back. */
    private fun publish(exercise: WorkoutExerciseItem) {
        currentExercise = exercise
        detailState.value = detailState.value.copy(exercise = exercise, hasChanges = exercise != exerciseItem)
    }

    /** A copy of the last serie is added after it, numbered next (up to 50, the screen's limit). */
    fun addSerie() {
        val series = currentExercise.series
        if (series.size >= 50) return
        val last = series.lastOrNull() ?: WorkoutSeries(idWorkoutExercise = currentExercise.idExercise)
        val added = last.copy(index = series.size + 1, numberSerie = series.size + 1)
        publish(currentExercise.copy(series = ArrayList(series + added)))
    }

    /** The serie goes and the others are numbered again from 1; the last one always stays. */
    fun deleteSerie(serie: WorkoutSeries) {
        val series = currentExercise.series
        if (series.size <= 1 || serie !in series) return
        val left = (series - serie).mapIndexed { i, s -> s.copy(index = i + 1, numberSerie = i + 1) }
        publish(currentExercise.copy(series = ArrayList(left)))
    }

    /** The serie with the edited number takes the new volume, intensity and effort. */
    suspend fun updateSerie(result: BraroViaResult) {
        publish(currentExercise.copy(series = ArrayList(currentExercise.series.map { serie ->
            if (serie.numberSerie != result.numberOfSerie) serie else serie.copy(
                volumenValue = result.volumenValue, volumenType = result.volumenType,
                intensityValue = result.intensityValue, intensityType = result.intensityType,
                effortValue = result.effortValue, effortType = result.effortType,
            )
        })))
    }

    suspend fun updateSerieAction(result: BraroViaResult) = updateSerie(result)

    /** The exercise in progress is kept until it is validated. */
    fun startExercise() {
        workoutPreferences.sharedPreferences.edit().putInt(workoutPreferences.exerciseInProgressKey, currentExercise.idExercise).apply()
    }

    /** Validates the exercise. */
    fun finishExercise() {
        publish(currentExercise.copy(state = StateExercise.COMPLETED, cancellationReasonExercise = null))
        workoutPreferences.sharedPreferences.edit().remove(workoutPreferences.exerciseInProgressKey).apply()
    }

    /** Keeps the edits: the screen shows them as saved; the workout takes them on going back. */
    fun saveExercise(isCloneSerie: Boolean) {
        detailState.value = detailState.value.copy(exercise = currentExercise, hasChanges = false)
    }

    fun dismissDialogs() = closeDialogs()

    suspend fun readQrCode(contents: String) {
        processQrRequest(if (contents.isBlank()) null else QRMachineRequest(contents))
    }

    /** The exercise's series as the gym machine recorded them, when it sent any. */
    suspend fun refreshExercise() {
        loadSyncedExercise()
    }

    /** Publishes the machine's series when found; true if the search answered. */
    private suspend fun loadSyncedExercise(): Boolean {
        val result = machinesRepository.searchWorkoutIntegration(typeWorkoutMobile, exerciseItem.idExercise)
        val synced = (result as? Result.Success)?.data?.firstOrNull { it.idExercise == exerciseItem.idExercise }
        if (synced != null) publish(currentExercise.copy(series = synced.series, idWorkoutPlatform = synced.idWorkoutPlatform))
        return result is Result.Success
    }

    suspend fun syncExercise(isCloneSerie: Boolean) {
        eventState.value = StateWorkoutIntegrationEvent(loading = true)
        val found = loadSyncedExercise()
        eventState.value = if (found) StateWorkoutIntegrationEvent(showSyncDataSuccess = true) else StateWorkoutIntegrationEvent(responseError = true)
    }
}
