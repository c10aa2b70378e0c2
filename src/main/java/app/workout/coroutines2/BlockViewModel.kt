/*
 * Keeps a member's own session. loadWorkout starts or resumes it through HistoryRepository and
 * publishes the list through listState, while dialogs, the selection and the sync flags go through
 * uiState. Every edit passes through update, which renumbers the top-level items, publishes them
 * and queues a save of the exercises. Server calls are chained through lastWrite so each waits for
 * the one before. loadWorkout is part of that chain, so edits made while it runs are sent after
 * it. Edits are built with WorkoutListUtils or with local maps matched by order or by equality.
 */
package app.workout.coroutines2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.workout.coroutines.WorkoutListUtils
import app.workout.edit.CreateAndEditBlockConfig
import app.workout.edit.EditSuperSerieResult
import app.workout.edit.EditSuperSetConfig
import app.workout.repository.HistoryRepository
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.api.workout.toWorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.toWorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import data.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The workout the member records on their own (create a workout): a session of theirs on the
 * workout server, started empty under [sessionName] or continued when one is left unfinished. Its
 * blocks, exercises and super series are edited here and each change of its exercises is saved.
 */
class BlockViewModel(
    private val sessionName: String,
    val settingsRepository: SettingsRepository,
    private val historyRepository: HistoryRepository,
) : ViewModel() {

    /**
     * isLoading starts true; loadWorkout clears it on both success and failure.
     */
    data class ListState(
        val isLoading: Boolean = true,
        val name: String = "",
        val items: List<WorkoutItem> = emptyList(),
        val showCurrentSessionDialog: Boolean = false,
    )

    /**
     * Dialog flags, the item pending deletion, and the multi-selection used by createSuperSerie
     * and deleteSelectedItems.
     */
    data class UiState(
        val showError: Boolean = false,
        val showSyncButton: Boolean = false,
        val isSyncing: Boolean = false,
        val showSyncSuccess: Boolean = false,
        val showSyncDataOk: Boolean = false,
        val showQrSuccess: Boolean = false,
        val showQrError: Boolean = false,
        val showExistingExercises: Boolean = false,
        val exercisesToOverwrite: List<ExerciseBankItem> = emptyList(),
        val showDeleteExercise: Boolean = false,
        val showDeleteSuperSerie: Boolean = false,
        val elementToDelete: WorkoutItem? = null,
        val selectedItems: List<WorkoutItem> = emptyList(),
    )

    val listState = MutableStateFlow(ListState())
    val uiState = MutableStateFlow(UiState())
    val listUtils = WorkoutListUtils()

    /** The session's id on the server (empty until it is started). */
    var workoutId: String = ""
        /**
         * Set only when loadWorkout succeeds; discardCurrentSession leaves it as it was.
         */
        private set
    var items: List<WorkoutItem> = emptyList()
        /**
         * Replaced by loadWorkout, update, discardCurrentSession and loadMobileWorkout. The
         * listState copy stays empty while the continue-session dialog is open.
         */
        private set
    /**
     * Set by startMobileIntegration and cleared by clearMobileOrigin; loadIntegrationExercises
     * reads from the server only while it is set.
     */
    private var mobileOrigin: WorkoutMobileOrigin? = null
    /**
     * The tail of the chain of queued server jobs, loadWorkout's job included.
     */
    private var lastWrite: Job? = null

    /** Starts (or finds) the member's session and shows it; one with exercises asks first whether to go on with it. Changes made meanwhile wait for it. */
    fun loadWorkout() {
        val previous = lastWrite
        // loadWorkout becomes the tail of the chain, so writes queued after it wait until the
        // session id is known.
        lastWrite = viewModelScope.launch {
            previous?.join()
            listState.value = listState.value.copy(isLoading = true)
            val started = historyRepository.startCreatedWorkout()
            val workout = (started as? Result.Success)?.let { historyRepository.getAssignedWorkout(it.data) }
            // If either the start or the read fails, only the error is shown; workoutId and items
            // stay as they were.
            if (started !is Result.Success || workout !is Result.Success) {
                listState.value = listState.value.copy(isLoading = false)
                uiState.value = uiState.value.copy(showError = true)
                return@launch
            }
            workoutId = started.data
            items = workout.data.details
            // A session that has exercises is kept in items but not shown: the list stays empty
            // while the dialog asks, and continueCurrentSession then shows it. A blank name falls
            // back to sessionName.
            listState.value = ListState(
                isLoading = false,
                name = workout.data.name.ifBlank { sessionName },
                items = if (items.isEmpty()) items else emptyList(),
                showCurrentSessionDialog = items.isNotEmpty(),
            )
        }
    }

    fun continueCurrentSession() {
        listState.value = listState.value.copy(items = items, showCurrentSessionDialog = false)
    }

    /** The session is dropped on the server; the screen starts another one. */
    fun discardCurrentSession() {
        val id = workoutId
        // The local list is cleared at once. The delete is queued only when a session id exists,
        // and workoutId keeps that id until loadWorkout sets a new one.
        items = emptyList()
        listState.value = listState.value.copy(items = items, showCurrentSessionDialog = false)
        if (id.isNotEmpty()) write { historyRepository.deleteAssignedWorkout(id) }
    }

    /** The workout as the reorder screen takes it. */
    fun getWorkoutData() = WorkoutDataDto(allExercises().map { it.toWorkoutBlockDetail() }, listState.value.name)

    private fun update(newItems: List<WorkoutItem>) {
        // Renumbers the top-level items by position; exercises inside super series keep their own
        // orders.
        items = newItems.mapIndexed { index, item ->
            when (item) {
                is WorkoutExerciseItem -> item.copy(order = index)
                is WorkoutSuperSerieItem -> item.copy(order = index)
                is WorkoutBlockItem -> item.copy(order = index)
            }
        }
        listState.value = listState.value.copy(items = items)
        // The exercises are taken now, so each queued save carries the list as of its own change;
        // two quick edits send two snapshots, in order.
        val blocks = getWorkoutData().detail
        write {
            if (historyRepository.updateWorkoutBlocks(workoutId, blocks) !is Result.Success) {
                uiState.value = uiState.value.copy(showError = true)
            }
        }
    }

    /** Each change waits for the one sent before it. */
    private fun write(change: suspend () -> Unit) {
        // Each job joins the previous tail before it runs, which keeps server calls in call order.
        val previous = lastWrite
        lastWrite = viewModelScope.launch {
            previous?.join()
            change()
        }
    }

    /**
     * Blocks add nothing; super serie exercises appear where their super serie stands.
     */
    private fun allExercises(): List<WorkoutExerciseItem> = items.flatMap {
        when (it) {
            is WorkoutExerciseItem -> listOf(it)
            is WorkoutSuperSerieItem -> it.exercises
            else -> emptyList()
        }
    }

    private fun ExerciseBankItem.toItem(type: WorkoutItemType = WorkoutItemType.EXERCISE) =
        WorkoutExerciseItem(id = id.toString(), name = title, title = title, idExercise = id, type = type)

    /**
     * Matches on order. change may return null to drop that super serie; every other item is kept.
     */
    private fun mapSuperSerie(superSerie: WorkoutSuperSerieItem, change: (WorkoutSuperSerieItem) -> WorkoutItem?) =
        items.mapNotNull { if (it is WorkoutSuperSerieItem && it.order == superSerie.order) change(it) else it }

    // Exercises from the bank: added at the end, or asked first when one is already in the workout.
    fun addExercises(exercises: List<ExerciseBankItem>) {
        val existing = allExercises().map { it.idExercise }
        // The ids include exercises inside super series. One match sends the whole list to the
        // overwrite dialog, which then calls addReadExercises.
        if (exercises.any { it.id in existing }) {
            uiState.value = uiState.value.copy(showExistingExercises = true, exercisesToOverwrite = exercises)
        } else {
            addReadExercises(exercises, false)
        }
    }

    /** Overwriting replaces the same exercises in place; otherwise all are added at the end. */
    fun addReadExercises(exercises: List<ExerciseBankItem>, overwrite: Boolean) {
        uiState.value = uiState.value.copy(showExistingExercises = false, exercisesToOverwrite = emptyList())
        val ids = exercises.map { it.id }
        // Overwrite drops only top-level exercises that share an idExercise; the new items go at
        // the end either way, so [a(7), b(9)] plus 7 gives [b, new 7].
        val kept = if (overwrite) items.filterNot { it is WorkoutExerciseItem && it.idExercise in ids } else items
        update(kept + exercises.map { it.toItem() })
    }

    fun addExercise(exerciseToReplace: WorkoutExerciseItem, newExercise: ExerciseBankItem) {
        // Matched by equality; the new exercise keeps the old one's series and gets its order from
        // update.
        update(items.map { if (it == exerciseToReplace) newExercise.toItem().copy(series = exerciseToReplace.series) else it })
    }

    fun addExercisesToSuperSerie(superSerie: WorkoutSuperSerieItem, exercises: List<ExerciseBankItem>) {
        update(listUtils.addExercisesToSuperSerie(superSerie, exercises, items))
    }

    fun addExerciseToSuperSerie(superSerie: WorkoutSuperSerieItem, exerciseToReplace: WorkoutExerciseItem, newExercise: ExerciseBankItem) {
        update(mapSuperSerie(superSerie) { serie ->
            serie.copy(exercises = serie.exercises.map {
                // The replacement is typed as a super serie exercise and keeps the old one's order
                // inside the super serie.
                if (it == exerciseToReplace) newExercise.toItem(WorkoutItemType.EXERCISE_IN_SUPERSERIE).copy(order = it.order) else it
            })
        })
    }

    /** An exercise edited on its own screen comes back in place of the one with its order. */
    fun replaceExercise(newExercise: WorkoutExerciseItem) {
        // Matched by order among top-level exercises, so the returned exercise must keep its
        // order.
        update(items.map { if (it is WorkoutExerciseItem && it.order == newExercise.order) newExercise else it })
    }

    fun replaceExerciseInSuperSerie(superSerie: WorkoutSuperSerieItem, newExercise: WorkoutExerciseItem) {
        // Matched by order within that super serie.
        update(mapSuperSerie(superSerie) { serie ->
            serie.copy(exercises = serie.exercises.map { if (it.order == newExercise.order) newExercise else it })
        })
    }

    /** Clone load: the loads of the first exercise go to the second one. */
    fun swapExercise(firstExercise: WorkoutExerciseItem, secondExercise: WorkoutExerciseItem) {
        // The target is looked up by idExercise across every exercise; if none is found, nothing
        // changes.
        val target = allExercises().firstOrNull { it.idExercise == secondExercise.idExercise } ?: return
        update(listUtils.cloneLoads(firstExercise, target, items))
    }

    fun swapExerciseInSuperSerie(superSerie: WorkoutSuperSerieItem, firstExercise: WorkoutExerciseItem, secondExercise: WorkoutExerciseItem) {
        // The target is looked up only in this super serie, yet cloneLoads then gives the series
        // to every exercise in the workout with that idExercise.
        val target = superSerie.exercises.firstOrNull { it.idExercise == secondExercise.idExercise } ?: return
        update(listUtils.cloneLoads(firstExercise, target, items))
    }

    fun getCloneLoadData(exercise: WorkoutExerciseItem): Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>> =
        exercise.toWorkoutBlockDetail() to allExercises().filter { it != exercise }.map { it.toWorkoutBlockDetail() }

    /** The reorder screen's result: the exercises in their new order (blocks and super series follow as they were). */
    fun saveWorkout(workoutItem: WorkoutDataDto) {
        // The reorder screen hands back a flat exercise list, which is poured back into the
        // existing slots in item order. Each exercise takes its slot's type, and inside super
        // series also the slot's order. For example, [a, {b, c}, block, d] with [d, a, b, c] gives
        // [d, {a, b}, block, c]. Slots left over keep their exercise, and extra entries are
        // dropped.
        val reordered = workoutItem.detail.map { it.toWorkoutExerciseItem() }
        val next = reordered.iterator()
        update(items.map { item ->
            when (item) {
                is WorkoutExerciseItem -> if (next.hasNext()) next.next().copy(type = item.type) else item
                is WorkoutSuperSerieItem -> item.copy(exercises = item.exercises.map { e ->
                    if (next.hasNext()) next.next().copy(type = e.type, order = e.order) else e
                })
                is WorkoutBlockItem -> item
            }
        })
    }

    fun saveSuperSerie(superSerie: WorkoutSuperSerieItem) {
        // Puts this super serie's exercise list in place of the super serie with the same order,
        // then saves.
        update(listUtils.reorderSuperSerie(superSerie, superSerie.exercises, items))
    }

    fun createBlock(name: String) = update(listUtils.createBlock(name, items))

    fun editBlockName(name: String, index: Int) =
        update(items.map { if (it is WorkoutBlockItem && it.order == index) it.copy(name = name) else it })

    fun getEditBlockConfig(block: WorkoutBlockItem) = CreateAndEditBlockConfig(true, true, block.order, block.name)

    /**
     * Removes the block by equality at once; no dialog state is set.
     */
    fun requestDeleteBlock(block: WorkoutBlockItem) = update(items.filterNot { it == block })

    fun getEditSuperSerieConfig(superSerie: WorkoutSuperSerieItem) = EditSuperSetConfig(
        showDialog = true, orderToEdit = superSerie.order, name = superSerie.name,
        numLaps = superSerie.numberOfSeries, restTime = superSerie.restTime
    )

    /**
     * index is the super serie's order.
     */
    fun editSuperSerie(result: EditSuperSerieResult, index: Int) =
        update(listUtils.editSuperSerie(index, result.name, result.numLaps, result.resTime, items))

    /** The super serie's exercises stand on their own again, where it stood. */
    fun undoSuperSerie(superSerie: WorkoutSuperSerieItem) = update(items.flatMap {
        // The exercises take the super serie's place in their order, become plain exercises and
        // are renumbered by update: [a, {b, c}, d] becomes [a, b, c, d], with orders 0 to 3.
        if (it is WorkoutSuperSerieItem && it.order == superSerie.order) {
            it.exercises.map { exercise -> exercise.copy(type = WorkoutItemType.EXERCISE) }
        } else listOf(it)
    })

    fun toggleSelection(item: WorkoutItem) {
        // Membership is by equality, so a stored item matches only while it still equals its copy
        // in items; an update that changes an item's order leaves the stored copy unmatched.
        val selected = uiState.value.selectedItems
        uiState.value = uiState.value.copy(selectedItems = if (item in selected) selected - item else selected + item)
    }

    fun clearSelection() {
        uiState.value = uiState.value.copy(selectedItems = emptyList())
    }

    /** The selected exercises become one super serie named [label] and its number, where the first of them stood. */
    fun createSuperSerie(label: String) {
        // Only top-level plain exercises count, in selection order, and other selected items are
        // ignored. The selection is cleared even when no super serie is made.
        val chosen = uiState.value.selectedItems.filterIsInstance<WorkoutExerciseItem>().filter { it.type == WorkoutItemType.EXERCISE }
        clearSelection()
        if (chosen.isEmpty()) return
        // Numbered after the existing ones: label Superset with 2 super series already present
        // gives Superset 3.
        val name = "$label ${items.count { it is WorkoutSuperSerieItem } + 1}"
        val superSerie = WorkoutSuperSerieItem(
            name = name, numberOfSeries = 1,
            exercises = chosen.mapIndexed { i, e -> e.copy(order = i, type = WorkoutItemType.EXERCISE_IN_SUPERSERIE) }
        )
        // at is the position of the first exercise selected, not of the one highest in the list.
        val at = items.indexOf(chosen.first())
        val rest = items.filterNot { it in chosen }.toMutableList()
        // Inserted before the first remaining item that stood after at, or at the end. For items
        // [a, b, c, d] with c and then a selected, at is 2 and rest is [b, d]; d stood at 3, so
        // the result is [b, {c, a}, d].
        rest.add(rest.indexOfFirst { items.indexOf(it) > at }.takeIf { it >= 0 } ?: rest.size, superSerie)
        update(rest)
    }

    fun deleteSelectedItems() {
        val selected = uiState.value.selectedItems
        clearSelection()
        // Items are removed at the top level and inside super series; a super serie left empty
        // stays.
        update(items.filterNot { it in selected }.map { item ->
            if (item is WorkoutSuperSerieItem) item.copy(exercises = item.exercises.filterNot { it in selected }) else item
        })
    }

    fun requestDeleteExercise(exercise: WorkoutExerciseItem) {
        uiState.value = uiState.value.copy(showDeleteExercise = true, elementToDelete = exercise)
    }

    fun requestDeleteExerciseInSuperSerie(exercise: WorkoutExerciseItem, superSerie: WorkoutSuperSerieItem) {
        uiState.value = uiState.value.copy(showDeleteExercise = true, elementToDelete = exercise)
    }

    fun requestDeleteSuperSerie(superSerie: WorkoutSuperSerieItem) {
        uiState.value = uiState.value.copy(showDeleteSuperSerie = true, elementToDelete = superSerie)
    }

    /**
     * Removes by equality at the top level and inside super series; hideDeleteDialog closes the
     * dialog separately.
     */
    fun deleteElement(element: WorkoutItem) = update(items.filterNot { it == element }.map { item ->
        if (item is WorkoutSuperSerieItem) item.copy(exercises = item.exercises.filterNot { it == element }) else item
    })

    fun hideDeleteDialog() {
        uiState.value = uiState.value.copy(showDeleteExercise = false, showDeleteSuperSerie = false, elementToDelete = null)
    }

    fun dismissDialogs() {
        uiState.value = uiState.value.copy(showError = false, showQrSuccess = false, showQrError = false)
    }

    /** A machine's QR: the machine is read, the workout stays as it is. */
    fun loadExerciseByCode(code: String) {
        // Only whether the code is blank decides which dialog shows; no server call is made.
        uiState.value = uiState.value.copy(showQrSuccess = code.isNotBlank(), showQrError = code.isBlank())
    }

    fun startMobileIntegration(origin: WorkoutMobileOrigin) {
        mobileOrigin = origin
    }

    fun clearMobileOrigin() {
        mobileOrigin = null
    }

    /** A machine sent exercises of this session: it is read again from the server. */
    fun loadIntegrationExercises() {
        // Always reads as CREATED, whatever origin was set.
        if (mobileOrigin != null) loadMobileWorkout(WorkoutMobileOrigin.CREATED)
    }

    fun loadMobileWorkout(origin: WorkoutMobileOrigin) {
        // Skipped for other origins and before a session exists. This read is not chained through
        // lastWrite, so it can return before queued saves have run. It replaces items without
        // renumbering, and a failed read changes nothing.
        if (origin != WorkoutMobileOrigin.CREATED || workoutId.isEmpty()) return
        viewModelScope.launch {
            val workout = historyRepository.getAssignedWorkout(workoutId)
            if (workout is Result.Success) {
                items = workout.data.details
                listState.value = listState.value.copy(items = items)
            }
        }
    }

    /** Sends the session as it stands. */
    fun syncWorkoutIntegration() {
        // The exercises are read when the queued job runs, so edits queued before it are included.
        uiState.value = uiState.value.copy(isSyncing = true)
        write {
            val ok = historyRepository.updateWorkoutBlocks(workoutId, getWorkoutData().detail) is Result.Success
            uiState.value = uiState.value.copy(isSyncing = false, showSyncSuccess = ok, showError = !ok)
        }
    }

    fun hideSyncSuccess() {
        uiState.value = uiState.value.copy(showSyncSuccess = false)
    }

    fun hideSyncDataDialog() {
        uiState.value = uiState.value.copy(showSyncDataOk = false)
    }
}
