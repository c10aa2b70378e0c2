/*
 * Holds one workout's item list, loaded from HistoryRepository, and publishes it through two
 * MutableStateFlows: uiState for the list and screen flags, dialogState for dialogs and machine
 * sync. Every edit builds a new list and passes it to updateItems, which renumbers the top-level
 * items; refresh must follow, or the screen keeps the old list. Server changes go through write,
 * which chains each job behind the one before so they arrive in call order. Reloads wait for the
 * writes already queued. MachinesRepository handles the QR login and the sync of logged series,
 * and WorkoutStateHelper saves the items when the screen is left.
 */
package app.workout.coroutines

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.workout.ExerciseDetailUiModel
import app.header.WorkoutHeader
import app.workout.screens.ChronometerState
import app.machines.MachinesRepository
import app.repository.SettingsRepository
import app.workout.repository.HistoryRepository
import com.zalnerix.common.entities.api.integration.QRMachineRequest
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.api.workout.toWorkoutBlockDetail
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutDestinationData
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.workout.utils.CancellationReasonState
import data.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The extension functions of this package name the view model by its shorter name. */
typealias WorkoutViewModel = BookingWorkoutViewModel

/** What the workout screen shows: its items, the header and the loading/error/close flags. */
data class WorkoutUiState(
    val isLoading: Boolean = false,
    val items: List<WorkoutItem> = emptyList(),
    val workoutHeader: WorkoutHeader? = null,
    val isWorkoutStarted: Boolean = false,
    val showCurrentSessionDialog: Boolean = false,
    val showError: Boolean = false,
    val errorMessage: String? = null,
    val closeScreen: Boolean = false,
    /** The live session's exercise being done and its stopwatch. */
    val detailUiModel: ExerciseDetailUiModel? = null,
    val timer: ChronometerState = ChronometerState.STOPPED,
)

/** The workout screen's dialogs: deletions, existing exercise, QR read and machine sync. */
data class WorkoutDialogState(
    val isLoading: Boolean = false,
    val showError: Boolean = false,
    val errorMessage: String? = null,
    val showDeleteExercise: Boolean = false,
    val showDeleteSuperSerie: Boolean = false,
    val showExistingExercise: Boolean = false,
    val exercisesToAdd: List<ExerciseBankItem> = emptyList(),
    val showQrSuccess: Boolean = false,
    val showQrError: Boolean = false,
    val isSyncEnabled: Boolean = false,
    val isSyncing: Boolean = false,
    val showSyncSuccess: Boolean = false,
    val showSyncNoChanges: Boolean = false,
)

/**
 * One workout to see and do (an assigned workout, or the workout of a booked class): its items
 * from the workout server, validated or cancelled exercise by exercise, edited (blocks, super
 * series, exercises), finished and rated. Each change of an exercise's state is sent at once; the
 * order and contents are sent when the screen is left.
 */
class BookingWorkoutViewModel(
    private val destination: WorkoutDestinationData,
    val customAppRepository: SettingsRepository,
    private val historyRepository: HistoryRepository,
    private val machinesRepository: MachinesRepository,
) : ViewModel() {

    /** The screen's colours, from the center's custom app. */
    inner class AppTheme {
        @Composable
        fun primaryColor(): Color = customAppRepository.customAppRepository.getPrimaryColorValue()

        /** Text and icons drawn on the primary colour (the buttons' labels). */
        @Composable
        fun secondaryColor(): Color = customAppRepository.customAppRepository.getButtonTextColorValue()
    }

    val appTheme = AppTheme()
    /**
     * Starts in the loading state because init launches the first load at once; load replaces the
     * whole state when it returns.
     */
    val uiState = MutableStateFlow(WorkoutUiState(isLoading = true))
    val dialogState = MutableStateFlow(WorkoutDialogState())
    val listUtils = WorkoutListUtils()
    /**
     * The helper only keeps this reference and calls saveWorkout later, when the screen is left.
     */
    val workoutStateHelper = WorkoutStateHelper(this)

    val workoutId: String get() = destination.workoutId

    /** The items as they stand now (the screen's and the extension functions' copy). */
    var items: List<WorkoutItem> = emptyList()
        /**
         * Written only by load and updateItems; uiState sees a change only after refresh or load
         * copies it in.
         */
        private set

    /**
     * Set by load from the server's name and sent back in workoutData; it stays empty until a load
     * succeeds.
     */
    private var workoutName: String = ""
    /**
     * Items awaiting confirmation in the delete dialogs; the show dialog methods set them and
     * dismissDeleteDialog clears both, which each delete method calls last.
     */
    private var pendingExerciseToDelete: WorkoutExerciseItem? = null
    private var pendingSuperSerieToDelete: WorkoutSuperSerieItem? = null
    /**
     * Cleared by onScreenDisposed and never set back, so once the screen is gone, machine pushes
     * no longer reload.
     */
    private var isScreenActive = true

    /** The last change sent to the server: each one waits for the one before (a state, then finishing). */
    private var lastWrite: Job? = null

    /**
     * The new job joins the job that was last before it runs its change, so changes reach the
     * repository in call order even though each runs in its own coroutine; validating A and then B
     * makes B's job wait for A's.
     */
    private fun write(change: suspend () -> Unit) {
        val previous = lastWrite
        lastWrite = viewModelScope.launch {
            previous?.join()
            change()
        }
    }

    /** The workout as the reorder screen takes it. */
    val workoutData: WorkoutDataDto
        get() = WorkoutDataDto(items.flatMap { it.toBlocks() }, workoutName)

    init {
        // The first load starts as soon as the view model is built.
        reloadWorkout()
    }

    /** Read again once the changes already sent have been kept. */
    fun reloadWorkout() {
        // Takes the current tail of the write chain so that the read follows every change already
        // queued and shows what the server kept. The reload is not put into lastWrite itself, so
        // writes queued after this call do not wait for it.
        val pending = lastWrite
        viewModelScope.launch { pending?.join(); load() }
    }

    fun retry() {
        reloadWorkout()
    }

    fun refreshWorkout(origin: WorkoutMobileOrigin) {
        // Only assigned-workout pushes reload; any other origin is ignored.
        if (origin == WorkoutMobileOrigin.ASSIGNED) reloadWorkout()
    }

    /** A machine sent a new exercise of this workout: the workout is read again. */
    fun onWorkoutAssignedReceived() {
        if (isScreenActive) reloadWorkout()
    }

    fun onScreenDisposed() {
        isScreenActive = false
    }

    private suspend fun load() {
        // The old items stay shown while loading; only isLoading is raised and any error is
        // cleared.
        uiState.value = uiState.value.copy(isLoading = true, showError = false)
        when (val result = historyRepository.getAssignedWorkout(workoutId)) {
            is Result.Success -> {
                val data = result.data
                workoutName = data.name
                items = data.details
                // On success the whole state is rebuilt from defaults, so detailUiModel, timer,
                // closeScreen and the session dialog are reset, and isWorkoutStarted becomes true.
                uiState.value = WorkoutUiState(
                    items = items,
                    workoutHeader = WorkoutHeader(data.name, data.description, data.urlImage),
                    isWorkoutStarted = true,
                )
                // isSyncEnabled is true only when the check succeeds with result true; a failure
                // or null data turns machine sync off.
                val integration = machinesRepository.getIsWorkoutIntegration(WorkoutMobileOrigin.ASSIGNED, null)
                dialogState.value = dialogState.value.copy(isSyncEnabled = (integration as? Result.Success)?.data?.result == true)
            }
            else -> uiState.value = WorkoutUiState(showError = true, errorMessage = result.errorMessage())
        }
    }

    /** Keeps the new items; refresh shows them. */
    fun updateItems(newItems: List<WorkoutItem>) {
        // Renumbers every top-level item by its position: removing the middle of orders 0, 1, 2
        // leaves 0, 1. Exercises inside a super serie keep their own orders. Nothing is published
        // here, so callers follow with refresh.
        items = newItems.mapIndexed { index, item -> item.withOrder(index) }
    }

    fun refresh(isLoading: Boolean, showError: Boolean) {
        // Publishes the current items and leaves the other uiState fields as they are.
        uiState.value = uiState.value.copy(items = items, isLoading = isLoading, showError = showError)
    }

    fun finish() {
        uiState.value = uiState.value.copy(closeScreen = true)
    }

    /**
     * Exercises inside super series count too, through allExercises.
     */
    fun hasNotValidatedExercises(): Boolean =
        allExercises().any { it.state == StateExercise.PENDING }

    fun validateExercise(exercise: WorkoutExerciseItem) {
        setState(exercise, StateExercise.COMPLETED, null)
    }

    fun validateAllExercises() {
        // Each pending exercise gets its own setState and so its own queued write; the writes are
        // sent one after another in list order.
        allExercises().filter { it.state == StateExercise.PENDING }.forEach { validateExercise(it) }
    }

    fun cancelExercise(target: CancellationReasonState, reason: CancellationReasonWorkout) {
        // A super serie is cancelled exercise by exercise, with one write each and the same reason
        // for all; any other item, such as a block, is ignored.
        when (val item = target.item) {
            is WorkoutExerciseItem -> setState(item, StateExercise.CANCELED, reason)
            is WorkoutSuperSerieItem -> item.exercises.forEach { setState(it, StateExercise.CANCELED, reason) }
            else -> Unit
        }
    }

    private fun setState(exercise: WorkoutExerciseItem, state: StateExercise, reason: CancellationReasonWorkout?) {
        // The local list is changed and shown before the server call. It stays changed if that
        // call fails; only the error is shown.
        updateItems(items.replaceExercise(exercise) { it.copy(state = state, cancellationReasonExercise = reason) })
        refresh(false, false)
        // The position is the index in the flattened exercise list after the change: [a, super
        // serie {b, c}, d] flattens to [a, b, c, d], so d is 3. A match needs both id and order;
        // with no match indexOfFirst gives -1, which is sent as it is.
        val position = allExercises().indexOfFirst { it.id == exercise.id && it.order == exercise.order }
        // Queued, so state changes reach the server in the order they were made, and a
        // finishWorkout queued later waits for all of them.
        write {
            val result = historyRepository.updateExerciseState(workoutId, position, state, reason)
            if (result !is Result.Success) {
                uiState.value = uiState.value.copy(showError = true, errorMessage = result.errorMessage())
            }
        }
    }

    /** Finishes the workout on the server; onFinished then asks for the rating. */
    fun finishWorkout(onFinished: () -> Unit) {
        // Runs after every queued state change, so the server has them all before the workout is
        // finished. onFinished is called from the coroutine only on success; a failure shows its
        // error in dialogState.
        write {
            dialogState.value = dialogState.value.copy(isLoading = true)
            val result = historyRepository.finishWorkout(workoutId, null)
            dialogState.value = dialogState.value.copy(isLoading = false)
            if (result is Result.Success) onFinished()
            else dialogState.value = dialogState.value.copy(showError = true, errorMessage = result.errorMessage())
        }
    }

    /** The rating (null when the member gave none) is kept with the finished workout. */
    fun rateWorkout(rating: Int?) {
        // Calls finishWorkout a second time, now with the rating; its result is not checked, and
        // the screen closes either way.
        write {
            historyRepository.finishWorkout(workoutId, rating)
            finishSession()
        }
    }

    fun finishSession() {
        uiState.value = uiState.value.copy(showCurrentSessionDialog = false, closeScreen = true)
    }

    fun dismissCurrentSessionDialog() {
        uiState.value = uiState.value.copy(showCurrentSessionDialog = false)
    }

    fun createBlock(name: String) {
        viewModelScope.launch { createNewBlock(name) }
    }

    fun deleteBlock(block: WorkoutBlockItem) {
        // Removes only the block header with that order; the items after it stay. Nothing is
        // queued here, so the change reaches the server with the next saveWorkout.
        updateItems(items.filterNot { it is WorkoutBlockItem && it.order == block.order })
        refresh(false, false)
    }

    fun showDeleteExerciseDialog(exercise: WorkoutExerciseItem) {
        pendingExerciseToDelete = exercise
        dialogState.value = dialogState.value.copy(showDeleteExercise = true)
    }

    fun showDeleteSuperSerieDialog(superSerie: WorkoutSuperSerieItem) {
        pendingSuperSerieToDelete = superSerie
        dialogState.value = dialogState.value.copy(showDeleteSuperSerie = true)
    }

    fun dismissDeleteDialog() {
        pendingExerciseToDelete = null
        pendingSuperSerieToDelete = null
        dialogState.value = dialogState.value.copy(showDeleteExercise = false, showDeleteSuperSerie = false)
    }

    fun deleteExercise() {
        // With nothing pending, this only closes the dialog.
        pendingExerciseToDelete?.let { exercise ->
            updateItems(items.mapNotNull { item ->
                when {
                    // A top-level exercise must match on both order and id. Inside super series
                    // the exercise is dropped by plain equality, and a super serie left empty is
                    // kept.
                    item is WorkoutExerciseItem && item.order == exercise.order && item.id == exercise.id -> null
                    item is WorkoutSuperSerieItem -> item.copy(exercises = item.exercises.filterNot { it == exercise })
                    else -> item
                }
            })
            refresh(false, false)
        }
        // The dialog closes and both pending items are cleared whether or not anything was
        // deleted.
        dismissDeleteDialog()
    }

    fun deleteSuperSerie() {
        // Matches on order alone, so whichever super serie now stands at that position is removed.
        pendingSuperSerieToDelete?.let { superSerie ->
            updateItems(items.filterNot { it is WorkoutSuperSerieItem && it.order == superSerie.order })
            refresh(false, false)
        }
        dismissDeleteDialog()
    }

    /** Exercises picked in the bank: added at the end (or, overwriting, in place of the same ones). */
    fun addExercises(exercises: List<ExerciseBankItem>, overwrite: Boolean) {
        // The overwrite dialog is closed and its stored list cleared first, whichever path called
        // this.
        dialogState.value = dialogState.value.copy(showExistingExercise = false, exercisesToAdd = emptyList())
        val added = exercises.map { it.toWorkoutExerciseItem() }
        // With overwrite, top-level exercises that share an idExercise with an added one are
        // dropped; exercises inside super series are never dropped. In both cases the new items go
        // at the end: [a(7), b(9)] plus bank item 7 with overwrite gives [b, new 7].
        val kept = if (overwrite) items.filterNot { item -> added.any { it.idExercise == (item as? WorkoutExerciseItem)?.idExercise } } else items
        updateItems(kept + added)
        refresh(false, false)
    }

    /** An exercise already in the workout asks first whether to overwrite it. */
    suspend fun addExercisesToWorkout(exercises: List<ExerciseBankItem>) {
        // The ids include exercises inside super series. One match sends the whole list to the
        // overwrite dialog, which later calls addExercises.
        val existing = allExercises().map { it.idExercise }
        if (exercises.any { it.id in existing }) {
            dialogState.value = dialogState.value.copy(showExistingExercise = true, exercisesToAdd = exercises)
        } else {
            addExercises(exercises, false)
        }
    }

    fun addExerciseToSuperSerie(orderInSuperSerie: WorkoutExerciseItem, exercise: ExerciseBankItem, superSerie: WorkoutSuperSerieItem) {
        // The new exercise carries only id, names and idExercise; its order, type and series are
        // the constructor's defaults, not those of the exercise it replaces.
        val newExercise = exercise.toWorkoutExerciseItem()
        updateItems(items.map { item ->
            if (item is WorkoutSuperSerieItem && item.order == superSerie.order) {
                // Replaced by equality, so every exercise in that super serie equal to the old one
                // is swapped.
                item.copy(exercises = item.exercises.map { if (it == orderInSuperSerie) newExercise else it })
            } else item
        })
        refresh(false, false)
    }

    suspend fun replaceExerciseInWorkout(oldExercise: WorkoutExerciseItem, newExercise: ExerciseBankItem) {
        // Only the series are carried over from the replaced exercise; a top-level one gets its
        // order back from updateItems.
        updateItems(items.replaceExercise(oldExercise) { newExercise.toWorkoutExerciseItem().copy(series = it.series) })
        refresh(false, false)
    }

    fun replaceSuperSerieExercise(superSerie: WorkoutSuperSerieItem, oldExercise: WorkoutExerciseItem, newExercise: WorkoutExerciseItem) {
        updateItems(items.map { item ->
            if (item is WorkoutSuperSerieItem && item.order == superSerie.order) {
                item.copy(exercises = item.exercises.map { if (it == oldExercise) newExercise else it })
            } else item
        })
        refresh(false, false)
    }

    /** An exercise edited on its own screen comes back in place of the one with its order, and is saved. */
    suspend fun updateExerciseInWorkout(newExercise: WorkoutExerciseItem) {
        // Matched by order among top-level exercises only, so the returned exercise must keep the
        // order it left with.
        updateItems(items.map { if (it is WorkoutExerciseItem && it.order == newExercise.order) newExercise else it })
        refresh(false, false)
        // The whole workout is queued for saving after the new list is shown.
        saveEditedExercise()
    }

    /**
     * Queues a full save behind every pending write. The items are read when the job runs, not
     * when it is queued.
     */
    internal fun saveEditedExercise() = write {
        val result = saveWorkout()
        if (result !is Result.Success) uiState.value = uiState.value.copy(showError = true, errorMessage = result.errorMessage())
    }

    suspend fun updateExerciseToSuperSerie(superSerie: WorkoutSuperSerieItem, newExercise: WorkoutExerciseItem) {
        updateExerciseToSerieSerie(superSerie, newExercise)
        // The save is queued only after the super serie update has returned.
        saveEditedExercise()
    }

    /** The loads of an exercise are copied onto another one: first the exercise, then the others. */
    fun getCloneBlocks(exercise: WorkoutExerciseItem): Pair<WorkoutBlockDetail, MutableList<WorkoutBlockDetail>> =
        exercise.toWorkoutBlockDetail() to allExercises().filter { it != exercise }.map { it.toWorkoutBlockDetail() }.toMutableList()

    /** Clone load of a standalone exercise: its series go to the next exercise of the workout. */
    fun cloneLoadExercise(exercise: WorkoutExerciseItem) {
        val exercises = allExercises()
        // The next exercise in flattened order, so after a standalone exercise this can be the
        // first exercise of a super serie. With no next exercise nothing changes. An exercise
        // missing from the list gives indexOf -1 and so index 0, and the first exercise receives
        // the loads.
        val next = exercises.getOrNull(exercises.indexOf(exercise) + 1) ?: return
        // cloneLoads matches on idExercise, so every exercise sharing the target's id gets the
        // series; nothing is queued for the server.
        updateItems(listUtils.cloneLoads(exercise, next, items))
        refresh(false, false)
    }

    /** A machine's QR logs the member in on that machine; no workout data changes. */
    suspend fun processScannedCode(scannedCode: String) {
        // A blank code shows the error dialog without calling loginMachine; any result other than
        // success shows it too.
        val loggedIn = scannedCode.isNotBlank() && machinesRepository.loginMachine(QRMachineRequest(scannedCode)) is Result.Success
        dialogState.value = if (loggedIn) {
            dialogState.value.copy(showQrSuccess = true)
        } else {
            dialogState.value.copy(showQrError = true)
        }
    }

    /** The series the gym machines logged for this workout's exercises replace theirs, and are saved. */
    fun syncWithMachines() {
        viewModelScope.launch {
            dialogState.value = dialogState.value.copy(isSyncing = true)
            // A failed search is treated as an empty log, so nothing changes and only the error is
            // shown.
            val result = machinesRepository.searchWorkoutIntegration(WorkoutMobileOrigin.ASSIGNED, null)
            val logged = (result as? Result.Success)?.data.orEmpty()
            // For each exercise, the first logged entry with the same idExercise and different
            // series is taken: exercise 7 with [s1] against a log of 7 with [s2] changes, while a
            // log of 7 with [s1] does not.
            val changed = allExercises().mapNotNull { exercise ->
                logged.firstOrNull { it.idExercise == exercise.idExercise && it.series != exercise.series }?.let { exercise to it }
            }
            // Each replacement applies to the list left by the one before it, while the pairs
            // themselves were found from the list as it stood before any replacement.
            changed.forEach { (exercise, machine) ->
                updateItems(items.replaceExercise(exercise) { it.copy(series = machine.series, idWorkoutPlatform = machine.idWorkoutPlatform) })
            }
            // The refresh and the save happen only when something changed.
            if (changed.isNotEmpty()) {
                refresh(false, false)
                saveEditedExercise()
            }
            // errorMessage is null on success. showSyncNoChanges needs a successful search with no
            // change, so a failure never shows it.
            dialogState.value = dialogState.value.copy(
                isSyncing = false,
                showError = result !is Result.Success,
                errorMessage = result.errorMessage(),
                showSyncSuccess = changed.isNotEmpty(),
                showSyncNoChanges = result is Result.Success && changed.isEmpty(),
            )
        }
    }

    fun dismissQrDialog() {
        dialogState.value = dialogState.value.copy(showQrSuccess = false, showQrError = false)
    }

    fun dismissSyncSuccess() {
        dialogState.value = dialogState.value.copy(showSyncSuccess = false)
    }

    fun closeSyncDialog() {
        dialogState.value = dialogState.value.copy(showSyncNoChanges = false)
    }

    /** Saves the workout's items as they stand (order, contents, states) on the server. */
    internal suspend fun saveWorkout(): Result<Unit> = historyRepository.updateWorkoutBlocks(workoutId, workoutData.detail)

    /**
     * Top-level exercises and super serie exercises in item order; blocks add nothing. setState
     * counts positions in this order.
     */
    internal fun allExercises(): List<WorkoutExerciseItem> = items.flatMap {
        when (it) {
            is WorkoutExerciseItem -> listOf(it)
            is WorkoutSuperSerieItem -> it.exercises
            else -> emptyList()
        }
    }

    /**
     * A top-level exercise matches on order and id; inside any super serie, every exercise equal
     * to the given one is changed.
     */
    private fun List<WorkoutItem>.replaceExercise(
        exercise: WorkoutExerciseItem,
        change: (WorkoutExerciseItem) -> WorkoutExerciseItem,
    ): List<WorkoutItem> = map { item ->
        when {
            item is WorkoutExerciseItem && item.order == exercise.order && item.id == exercise.id -> change(item)
            item is WorkoutSuperSerieItem -> item.copy(exercises = item.exercises.map { if (it == exercise) change(it) else it })
            else -> item
        }
    }

    /**
     * The when has no else, so it compiles only while these three types cover every WorkoutItem; a
     * new subtype needs its own branch here.
     */
    private fun WorkoutItem.withOrder(order: Int): WorkoutItem = when (this) {
        is WorkoutExerciseItem -> copy(order = order)
        is WorkoutSuperSerieItem -> copy(order = order)
        is WorkoutBlockItem -> copy(order = order)
    }

    /**
     * Blocks add nothing, so workoutData and saveWorkout send only exercises, with super serie
     * exercises flattened in place.
     */
    private fun WorkoutItem.toBlocks(): List<WorkoutBlockDetail> = when (this) {
        is WorkoutExerciseItem -> listOf(toWorkoutBlockDetail())
        is WorkoutSuperSerieItem -> exercises.map { it.toWorkoutBlockDetail() }
        else -> emptyList()
    }

    /**
     * The item's id is the bank id as text; order, type and series are the constructor's defaults.
     */
    private fun ExerciseBankItem.toWorkoutExerciseItem() =
        WorkoutExerciseItem(id = id.toString(), name = title, title = title, idExercise = id)

    /**
     * Null for success and for any result that is not a Failure.
     */
    private fun Result<*>.errorMessage(): String? = (this as? Result.Failure)?.exception?.message
}

/** Saves the workout when its screen is left. */
class WorkoutStateHelper(private val viewModel: BookingWorkoutViewModel) {
    /**
     * Calls saveWorkout directly, not through write, so it does not wait for changes still queued.
     */
    suspend fun updateWorkoutOnBackPressed(): Result<Unit> = viewModel.saveWorkout()
}
