/*
 * Builds the screen for creating a workout session: a list of blocks, exercises and superseries
 * backed by BlockViewModel, a modal bottom sheet of context menus, and a stack of dialogs driven
 * by view-model state. The view model's list and UI state are collected into Compose state.
 * Tapping a list element stores a menu type in sheetOptions and opens the sheet; the chosen option
 * then calls the view model, fills a dialog config, or calls one of the navigation callbacks
 * passed in. A local multipleAction value switches the list and bottom bar into a selection mode
 * for creating superseries or deleting several items. Lifecycle events load the workout, start the
 * mobile integration and register a broadcast receiver that reloads exercises sent by a machine
 * integration, while WorkoutActionButtons draws the two bottom buttons whose labels follow the
 * selection mode.
 */
package app.workout.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import app.helpers.CommonHelpers
import app.workout.coroutines2.BlockViewModel
import app.workout.coroutines2.MultipleActionRequest
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import app.workout.edit.showBlockNameDialog
import app.workout.edit.CreateAndEditBlockConfig
import app.workout.edit.EditSuperSetConfig
import app.workout.edit.showDialog
import app.workout.edit.SyncOverlay
import app.workout.screens.WorkoutListScreen
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog
import app.ui.LoadingIndicator
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import com.zalnerix.workout.utils.WorkoutOptionsSheet
import com.zalnerix.workout.utils.SheetOption
import kotlinx.coroutines.launch

/**
 * The ExperimentalMaterialApi opt-in is needed for the Material ModalBottomSheetLayout and its
 * state. All navigation is delegated to the lambda parameters; the composable itself only changes
 * view-model state and its own remembered UI state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CreateWorkoutScreen(
    onBackPressed: () -> Unit,
    createNewWorkoutViewModel: BlockViewModel,
    openAddOrReplaceExercise: (WorkoutExerciseItem?) -> Unit,
    openAddOrReplaceExerciseInSuperSet: (WorkoutSuperSerieItem, WorkoutExerciseItem?) -> Unit,
    openShowExercise: (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit,
    saveWorkout: (String) -> Unit,
    openReorderWorkout: (WorkoutDataDto) -> Unit,
    openReorderSuperSerie: (WorkoutSuperSerieItem) -> Unit,
    onCloneLoad: (Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>, WorkoutSuperSerieItem?) -> Unit,
    onClickReadQR: () -> Unit
) {
    // Both view-model streams are collected as Compose state, so each new list or UI state
    // recomposes the sheet, the list and every dialog that reads .value.
    val listState = createNewWorkoutViewModel.listState.collectAsState()
    val uiState = createNewWorkoutViewModel.uiState.collectAsState()
    val settingsRepository = createNewWorkoutViewModel.settingsRepository
    // Theme colors are read from the settings repository on each recomposition and reused for the
    // accent, the bottom buttons, the dialogs and the loading indicator.
    val primaryColor = settingsRepository.customAppRepository.getPrimaryColorValue()
    val secondaryColor = settingsRepository.customAppRepository.getSecondaryColorValue()
    // Block dialog state: CreateAndEditBlockConfig(false) is the closed state, and replacing the
    // whole object is how the dialog is opened for creation, opened for editing, or closed again.
    val blockConfig = remember { mutableStateOf(CreateAndEditBlockConfig(false)) }
    // Superseries edit dialog state; a fresh default EditSuperSetConfig is written back whenever
    // that dialog is dismissed or saved.
    val superSerieConfig = remember { mutableStateOf(EditSuperSetConfig()) }
    // True while the cancel-session confirmation is shown; only the CANCEL_SESSION option sets it.
    val cancelDialog = remember { mutableStateOf(false) }
    // Set when the QR reader is opened and cleared only by the QR success or QR error dialog
    // buttons, so the ON_RESUME that follows the reader skips startMobileIntegration.
    val isReadingQr = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // Which context menu the sheet shows; it is written just before sheetState.show(), so the
    // sheet content already matches the tapped element when it appears.
    val sheetOptions = remember { mutableStateOf<ElementsToSheetModalOptions>(ElementsToSheetModalOptions()) }
    // Null means normal editing; CREATE_SUPER_SERIES or DELETE_MULTIPLE puts the list in selection
    // mode, turns the bottom buttons into cancel and confirm, and makes back presses leave the
    // mode instead of the screen.
    var multipleAction by remember { mutableStateOf<SheetOption?>(null) }
    // Resolved during composition because stringResource is composable and cannot be called from
    // the confirm click lambda where createSuperSerie needs the label.
    val superserieLabel = stringResource(R.string.txt_superserie_label)
    // Used by the lifecycle and dispose effects to register and unregister the receiver.
    val context = LocalContext.current

    // Reloads the workout when a machine integration sends a new exercise for a created workout
    val receiver = object : BroadcastReceiver() {
        // A missing origin extra reads as -1; only broadcasts whose origin equals the CREATED
        // origin id trigger loadIntegrationExercises, and all others are ignored.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.getIntExtra("origin", -1) == WorkoutMobileOrigin.CREATED.id) {
                createNewWorkoutViewModel.loadIntegrationExercises()
            }
        }
    }

    // The sheet wraps the whole list screen. Every option handler below first launches the sheet
    // hide in a coroutine, then runs its action at once without waiting for the hide animation to
    // end.
    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                Modifier
                    .background(Color.White, RectangleShape)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Each branch builds the option set for one menu type; any other menu type renders
                // an empty box.
                when (val value = sheetOptions.value) {
                    is ElementsToSheetModalOptions.WorkoutOptionMenu -> {
                        // Options follow the current list: with no items only add exercise, add
                        // block and cancel session appear; any exercise adds create superseries;
                        // any item adds delete multiple; reorder needs two items, so one block
                        // alone gives no reorder while a block and an exercise do.
                        val hasItems = listState.value.items.isNotEmpty()
                        val hasExercises = listState.value.items.any { it.type == WorkoutItemType.EXERCISE }
                        val canReorder = listState.value.items.size >= 2
                        // LinkedHashMap keeps insertion order, so the options reach
                        // WorkoutOptionsSheet in the order they are put here.
                        val options = LinkedHashMap<SheetOption, Boolean>()
                        options[SheetOption.ADD_EXERCISE] = true
                        if (hasExercises) {
                            options[SheetOption.CREATE_SUPER_SERIES] = true
                        }
                        options[SheetOption.ADD_BLOCK] = true
                        if (hasItems) {
                            options[SheetOption.DELETE_MULTIPLE] = true
                        }
                        if (canReorder) {
                            options[SheetOption.REORDER] = true
                        }
                        options[SheetOption.CANCEL_SESSION] = true
                        WorkoutOptionsSheet(options) { option ->
                            scope.launch { sheetState.hide() }
                            when (option) {
                                SheetOption.ADD_EXERCISE -> openAddOrReplaceExercise(null)
                                // Both selection actions only set multipleAction; the superseries
                                // creation or deletion runs later, when the bottom confirm button
                                // is pressed.
                                SheetOption.CREATE_SUPER_SERIES -> multipleAction = option
                                SheetOption.ADD_BLOCK -> blockConfig.value = CreateAndEditBlockConfig(true)
                                SheetOption.DELETE_MULTIPLE -> multipleAction = option
                                // Reorder hands a snapshot of the workout data from the view model
                                // to the caller's reorder screen.
                                SheetOption.REORDER -> openReorderWorkout(createNewWorkoutViewModel.getWorkoutData())
                                SheetOption.CANCEL_SESSION -> cancelDialog.value = true
                                else -> Unit
                            }
                        }
                    }
                    is ElementsToSheetModalOptions.BlockOptionMenu -> {
                        // The block menu always offers exactly edit and delete.
                        WorkoutOptionsSheet(
                            mapOf(SheetOption.EDIT to true, SheetOption.DELETE to true)
                        ) { option ->
                            scope.launch { sheetState.hide() }
                            // The block is read from sheetOptions at click time, not from the
                            // value captured when the sheet was composed.
                            val block = (sheetOptions.value as ElementsToSheetModalOptions.BlockOptionMenu).block
                            when (option) {
                                SheetOption.EDIT ->
                                    blockConfig.value = createNewWorkoutViewModel.getEditBlockConfig(block)
                                SheetOption.DELETE -> createNewWorkoutViewModel.requestDeleteBlock(block)
                                else -> Unit
                            }
                        }
                    }
                    is ElementsToSheetModalOptions.ExerciseOptionMenu -> {
                        // Only top-level exercises and superseries count here; blocks do not, so a
                        // list of one block and one exercise gives canCloneLoad false, while two
                        // exercises give true.
                        val workoutElements = listState.value.items.filter {
                            it.type == WorkoutItemType.EXERCISE || it.type == WorkoutItemType.SUPERSERIES
                        }
                        val canCloneLoad = workoutElements.size > 1
                        val options = LinkedHashMap<SheetOption, Boolean>()
                        options[SheetOption.SHOW_DETAILS] = true
                        // Clone-load is always put in the map; its Boolean carries canCloneLoad
                        // instead of the option being left out.
                        options[SheetOption.CLONE_LOAD_OTHER_EXERCISE] = canCloneLoad
                        options[SheetOption.REPLACE] = true
                        options[SheetOption.DELETE] = true
                        WorkoutOptionsSheet(options) { option ->
                            scope.launch { sheetState.hide() }
                            val exercise = (sheetOptions.value as ElementsToSheetModalOptions.ExerciseOptionMenu).exercise
                            when (option) {
                                SheetOption.SHOW_DETAILS -> openShowExercise(exercise, null)
                                SheetOption.CLONE_LOAD_OTHER_EXERCISE ->
                                    onCloneLoad(createNewWorkoutViewModel.getCloneLoadData(exercise), null)
                                SheetOption.REPLACE -> openAddOrReplaceExercise(exercise)
                                SheetOption.DELETE -> createNewWorkoutViewModel.requestDeleteExercise(exercise)
                                else -> Unit
                            }
                        }
                    }
                    is ElementsToSheetModalOptions.SuperSerieOptionMenu -> {
                        // The superseries menu offers the same five options whatever the
                        // superseries holds.
                        WorkoutOptionsSheet(
                            mapOf(
                                SheetOption.EDIT to true,
                                SheetOption.ADD_EXERCISE to true,
                                SheetOption.UNDO to true,
                                SheetOption.DELETE to true,
                                SheetOption.REORDER to true
                            )
                        ) { option ->
                            scope.launch { sheetState.hide() }
                            val superSerie = (sheetOptions.value as ElementsToSheetModalOptions.SuperSerieOptionMenu).superSerie
                            when (option) {
                                SheetOption.EDIT ->
                                    superSerieConfig.value = createNewWorkoutViewModel.getEditSuperSerieConfig(superSerie)
                                SheetOption.ADD_EXERCISE -> openAddOrReplaceExerciseInSuperSet(superSerie, null)
                                // Undo is handled wholly by undoSuperSerie in the view model;
                                // delete goes through requestDeleteSuperSerie rather than removing
                                // the item here.
                                SheetOption.UNDO -> createNewWorkoutViewModel.undoSuperSerie(superSerie)
                                SheetOption.DELETE -> createNewWorkoutViewModel.requestDeleteSuperSerie(superSerie)
                                SheetOption.REORDER -> openReorderSuperSerie(superSerie)
                                else -> Unit
                            }
                        }
                    }
                    is ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu -> {
                        // Inside a superseries the flag depends only on that superseries: two
                        // exercises give true, one gives false.
                        val canCloneLoad =
                            (sheetOptions.value as ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu)
                                .superSerie.exercises.size > 1
                        val options = LinkedHashMap<SheetOption, Boolean>()
                        options[SheetOption.SHOW_DETAILS] = true
                        options[SheetOption.CLONE_LOAD_OTHER_EXERCISE] = canCloneLoad
                        options[SheetOption.REPLACE] = true
                        options[SheetOption.DELETE] = true
                        WorkoutOptionsSheet(options) { option ->
                            scope.launch { sheetState.hide() }
                            // Every action here needs both the exercise and its parent
                            // superseries, so the whole menu value is read once at click time.
                            val selected = sheetOptions.value as ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu
                            when (option) {
                                // Show details passes the parent superseries, unlike the top-level
                                // exercise menu, which passes null.
                                SheetOption.SHOW_DETAILS -> openShowExercise(selected.exercise, selected.superSerie)
                                SheetOption.CLONE_LOAD_OTHER_EXERCISE ->
                                    onCloneLoad(
                                        createNewWorkoutViewModel.getCloneLoadData(selected.exercise),
                                        selected.superSerie
                                    )
                                SheetOption.REPLACE ->
                                    openAddOrReplaceExerciseInSuperSet(selected.superSerie, selected.exercise)
                                SheetOption.DELETE ->
                                    createNewWorkoutViewModel.requestDeleteExerciseInSuperSerie(
                                        selected.exercise,
                                        selected.superSerie
                                    )
                                else -> Unit
                            }
                        }
                    }
                    else -> Unit
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState
    ) {
        // Regional settings and the workout-integration permission come from the settings
        // repository on each recomposition; the permission decides whether the QR read action is
        // offered.
        val settings = createNewWorkoutViewModel.settingsRepository.getRegionalConfiguration()
        val showSyncButton = uiState.value.showSyncButton
        val activeWorkoutIntegration =
            createNewWorkoutViewModel.settingsRepository.getCenterInfo().centerPermission.isActiveWorkoutIntegration
        // multipleActionRequest is non-null only in selection mode and carries the currently
        // selected items; item taps call toggleSelection only in that mode.
        WorkoutListScreen(
            accentColor = primaryColor,
            settings = settings,
            onBackPressed = {
                if (multipleAction != null) {
                    // In selection mode, back leaves the mode and clears the selected items
                    // instead of closing the screen.
                    multipleAction = null
                    createNewWorkoutViewModel.clearSelection()
                } else {
                    onBackPressed()
                }
            },
            toolbarText = stringResource(R.string.txt_my_session),
            workoutName = listState.value.name,
            canSyncDevice = showSyncButton,
            canReadByQR = activeWorkoutIntegration,
            workoutItems = listState.value.items,
            onClickElementToSheetMenu = { options ->
                sheetOptions.value = options
                scope.launch { sheetState.show() }
            },
            multipleActionRequest = multipleAction?.let { MultipleActionRequest(uiState.value.selectedItems) },
            onClickSelectItem = { if (multipleAction != null) createNewWorkoutViewModel.toggleSelection(it) },
            contentBottomBar = {
                WorkoutActionButtons(
                    onDismiss = {
                        when (multipleAction) {
                            // The right button runs onDismiss: in selection mode it builds a
                            // superseries from the selected items with the label resolved above,
                            // or deletes them; otherwise it finishes by passing the workout id to
                            // saveWorkout. multipleAction is reset in all three cases.
                            SheetOption.CREATE_SUPER_SERIES ->
                                createNewWorkoutViewModel.createSuperSerie(superserieLabel)
                            SheetOption.DELETE_MULTIPLE -> createNewWorkoutViewModel.deleteSelectedItems()
                            else -> saveWorkout(createNewWorkoutViewModel.workoutId)
                        }
                        multipleAction = null
                    },
                    onSave = {
                        if (multipleAction != null) {
                            // The left button runs onSave: it cancels selection mode and clears
                            // the selection, or otherwise opens the general workout menu.
                            multipleAction = null
                            createNewWorkoutViewModel.clearSelection()
                        } else {
                            sheetOptions.value = ElementsToSheetModalOptions.WorkoutOptionMenu
                            scope.launch { sheetState.show() }
                        }
                    },
                    enabled = listState.value.items.isNotEmpty(),
                    start = primaryColor,
                    end = secondaryColor,
                    action = multipleAction
                )
            },
            openShowExercise = openShowExercise,
            onClickEditWorkoutItem = { item ->
                when (item) {
                    is WorkoutBlockItem -> blockConfig.value = createNewWorkoutViewModel.getEditBlockConfig(item)
                    is WorkoutSuperSerieItem -> superSerieConfig.value = createNewWorkoutViewModel.getEditSuperSerieConfig(item)
                    else -> Unit
                }
            },
            onClickSync = { createNewWorkoutViewModel.syncWorkoutIntegration() },
            onClickReadQR = {
                isReadingQr.value = true
                onClickReadQR()
            }
        )
    }

    // One dialog serves both creating and editing a block: isEdition picks editBlockName at
    // orderToEdit or createBlock, and either path closes it by writing the closed config back. The
    // theme colors are passed as ARGB Ints widened to Long.
    showBlockNameDialog(
        show = blockConfig.value.showDialog,
        animate = blockConfig.value.isEdition,
        name = blockConfig.value.nameToEdit,
        startTime = primaryColor.toArgb().toLong(),
        endTime = secondaryColor.toArgb().toLong(),
        onBackPressed = { blockConfig.value = CreateAndEditBlockConfig(false) },
        onClickConfirm = { nameNewBlock ->
            if (blockConfig.value.isEdition) {
                createNewWorkoutViewModel.editBlockName(nameNewBlock, blockConfig.value.orderToEdit)
            } else {
                createNewWorkoutViewModel.createBlock(nameNewBlock)
            }
            blockConfig.value = CreateAndEditBlockConfig(false)
        }
    )

    // Save passes the dialog result and the stored order to editSuperSerie; a null name is shown
    // as an empty string.
    showDialog(
        isVisible = superSerieConfig.value.showDialog,
        onDismiss = { superSerieConfig.value = EditSuperSetConfig() },
        superSerieName = superSerieConfig.value.name ?: "",
        numLaps = superSerieConfig.value.numLaps,
        resTime = superSerieConfig.value.restTime,
        primaryColor = primaryColor,
        secondaryColor = secondaryColor,
        onSaveClick = { result ->
            val index = superSerieConfig.value.orderToEdit
            createNewWorkoutViewModel.editSuperSerie(result, index)
            superSerieConfig.value = EditSuperSetConfig()
        }
    )

    // Confirming discards the current session and calls onBackPressed; dismissing only hides the
    // dialog.
    ConfirmDialog(
        isVisible = cancelDialog.value,
        title = stringResource(R.string.txt_cancel_registry),
        message = stringResource(R.string.txt_cancel_registry_workout_msg),
        confirmText = stringResource(R.string.btn_txt_confirm),
        cancelText = stringResource(R.string.btn_txt_cancel),
        onConfirm = {
            createNewWorkoutViewModel.discardCurrentSession()
            onBackPressed()
        },
        onDismiss = { cancelDialog.value = false },
        color = primaryColor
    )

    // Shown when the list state flags an existing session: confirm continues it, while dismiss
    // discards it and loads the workout again.
    ConfirmDialog(
        isVisible = listState.value.showCurrentSessionDialog,
        title = stringResource(R.string.txt_information_label),
        message = stringResource(R.string.txt_current_session_workout_question),
        confirmText = stringResource(R.string.btn_txt_confirm),
        cancelText = stringResource(R.string.btn_txt_cancel),
        onConfirm = { createNewWorkoutViewModel.continueCurrentSession() },
        onDismiss = {
            createNewWorkoutViewModel.discardCurrentSession()
            createNewWorkoutViewModel.loadWorkout()
        },
        color = primaryColor
    )

    // Generic error dialog; its only button clears the view model's dialog flags.
    showLevelResultDialog(
        uiState.value.showError,
        DialogConfig(
            title = stringResource(R.string.txt_ops),
            message = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.msg_impossible_to_perform_the_action) + "\n\n" +
                stringResource(R.string.msg_remember_connection_status),
            buttonText = stringResource(R.string.btn_txt_try_again),
            buttonAction = { createNewWorkoutViewModel.dismissDialogs() }
        ),
        LevelResultScreen.ERROR
    )

    // Both QR result dialogs clear isReadingQr along with the dialog flags, so the next ON_RESUME
    // starts the mobile integration again.
    showLevelResultDialog(
        uiState.value.showQrSuccess,
        DialogConfig(
            title = stringResource(R.string.txt_congratulations),
            message = stringResource(R.string.txt_read_correct),
            description = stringResource(R.string.txt_read_qr_success),
            buttonText = stringResource(R.string.btn_txt_it_is_understood),
            buttonAction = {
                createNewWorkoutViewModel.dismissDialogs()
                isReadingQr.value = false
            }
        ),
        LevelResultScreen.SUCCESS
    )

    showLevelResultDialog(
        uiState.value.showQrError,
        DialogConfig(
            title = stringResource(R.string.txt_ops),
            message = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.txt_read_qr_error) + "\n\n" +
                stringResource(R.string.txt_qr_reading_error_description),
            buttonText = stringResource(R.string.btn_txt_try_again),
            buttonAction = {
                createNewWorkoutViewModel.dismissDialogs()
                isReadingQr.value = false
            }
        ),
        LevelResultScreen.ERROR
    )

    // When read exercises already exist, both buttons add exercisesToOverwrite from the UI state:
    // true on the main button overwrites the existing ones, false on the left button creates new
    // ones.
    showLevelResultDialog(
        uiState.value.showExistingExercises,
        DialogConfig(
            title = stringResource(R.string.txt_warning),
            message = stringResource(R.string.txt_existing_exercise),
            description = stringResource(R.string.txt_existing_exercise_des),
            buttonText = stringResource(R.string.btn_yes_overwrite),
            buttonLeftText = stringResource(R.string.btn_no_create_new),
            buttonAction = {
                createNewWorkoutViewModel.addReadExercises(uiState.value.exercisesToOverwrite, true)
            },
            buttonLeftAction = {
                createNewWorkoutViewModel.addReadExercises(uiState.value.exercisesToOverwrite, false)
            }
        ),
        LevelResultScreen.WARNING
    )

    // Covers the screen while isSyncing is true, tinted with the primary color.
    SyncOverlay(uiState.value.isSyncing, primaryColor)

    // The cancel text is empty; both confirm and dismiss only hide the success dialog.
    ConfirmDialog(
        isVisible = uiState.value.showSyncSuccess,
        title = stringResource(R.string.txt_sync_sucess),
        message = stringResource(R.string.txt_sync_sucess_description),
        confirmText = stringResource(R.string.btn_txt_accept).uppercase(),
        onConfirm = { createNewWorkoutViewModel.hideSyncSuccess() },
        cancelText = "",
        onDismiss = { createNewWorkoutViewModel.hideSyncSuccess() },
        color = primaryColor
    )

    // Confirm deletes elementToDelete when it is set and hides the dialog either way, so a null
    // element just closes it.
    ConfirmDialog(
        isVisible = uiState.value.showDeleteExercise,
        title = stringResource(R.string.txt_delete_exersice_title),
        message = stringResource(R.string.txt_delete_exersice_descrip),
        confirmText = stringResource(R.string.btn_txt_continue).uppercase(),
        cancelText = stringResource(R.string.btn_txt_cancel).uppercase(),
        onConfirm = {
            uiState.value.elementToDelete?.let { createNewWorkoutViewModel.deleteElement(it) }
            createNewWorkoutViewModel.hideDeleteDialog()
        },
        onDismiss = { createNewWorkoutViewModel.hideDeleteDialog() },
        color = primaryColor
    )

    // Same flow as the exercise delete dialog, shown from a separate flag with the superseries
    // message.
    ConfirmDialog(
        isVisible = uiState.value.showDeleteSuperSerie,
        title = stringResource(R.string.txt_delete_exersice_title),
        message = stringResource(R.string.txt_delete_superserie_descrip),
        confirmText = stringResource(R.string.btn_txt_continue).uppercase(),
        cancelText = stringResource(R.string.btn_txt_cancel).uppercase(),
        onConfirm = {
            uiState.value.elementToDelete?.let { createNewWorkoutViewModel.deleteElement(it) }
            createNewWorkoutViewModel.hideDeleteDialog()
        },
        onDismiss = { createNewWorkoutViewModel.hideDeleteDialog() },
        color = primaryColor
    )

    // After hiding the dialog, confirm reloads the mobile workout for the CREATED origin; dismiss
    // only hides it.
    ConfirmDialog(
        isVisible = uiState.value.showSyncDataOk,
        title = stringResource(R.string.txt_sync_data_ok),
        message = stringResource(R.string.txt_dialog_notification_description),
        confirmText = stringResource(R.string.btn_txt_accept).uppercase(),
        onConfirm = {
            createNewWorkoutViewModel.hideSyncDataDialog()
            createNewWorkoutViewModel.loadMobileWorkout(WorkoutMobileOrigin.CREATED)
        },
        cancelText = "",
        onDismiss = { createNewWorkoutViewModel.hideSyncDataDialog() },
        color = primaryColor
    )

    // While the list is loading, a full-size white box with a centered indicator is composed after
    // everything else.
    if (listState.value.isLoading) {
        Box(
            Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white))
        ) {
            LoadingIndicator(Modifier.align(Alignment.Center), primaryColor)
        }
    }

    // Keyed on Unit, so it is set up once per entry into composition; on leaving, the receiver is
    // unregistered and the view model's mobile origin is cleared.
    DisposableEffect(Unit) {
        onDispose {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example after ON_PAUSE already removed it; the error is logged and
            // clearMobileOrigin still runs.
            try {
                context.unregisterReceiver(receiver)
            } catch (e: Exception) {
                CommonHelpers.logError(e, null)
            }
            createNewWorkoutViewModel.clearMobileOrigin()
        }
    }

    // ON_CREATE loads the workout; ON_RESUME starts the integration and registers the receiver;
    // ON_PAUSE unregisters it, so broadcasts are only handled while the screen is resumed.
    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_CREATE) {
            createNewWorkoutViewModel.loadWorkout()
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // A QR read returns to this screen; the integration is only started when not coming back from it
            if (!isReadingQr.value) {
                createNewWorkoutViewModel.startMobileIntegration(WorkoutMobileOrigin.CREATED)
            }
            // Registered on every resume and paired with the unregister on pause.
            context.registerReceiver(
                receiver,
                IntentFilter("com.Zaltalin.TgApp.NEW_EXERCISE_MACHINE_INTEGRATION")
            )
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            // Guarded like the dispose path, so a failing unregister is logged instead of
            // crashing.
            try {
                context.unregisterReceiver(receiver)
            } catch (e: Exception) {
                CommonHelpers.logError(e, null)
            }
        }
    }
}

/**
 * Draws the two bottom buttons whose labels follow action: null shows options and finalize, and
 * any selection action shows cancel and confirm. The outlined left button runs onSave and the
 * filled right button runs onDismiss; enabled applies only to the right button.
 */
@Composable
internal fun WorkoutActionButtons(
    onDismiss: () -> Unit,
    onSave: () -> Unit,
    enabled: Boolean,
    start: Color,
    end: Color,
    action: SheetOption?
) {
    val leftText = if (action != null) {
        stringResource(R.string.btn_txt_cancel)
    } else {
        stringResource(R.string.txt_options)
    }
    val rightText = if (action != null) {
        stringResource(R.string.btn_txt_confirm)
    } else {
        stringResource(R.string.btn_txt_finalize)
    }
    // Equal weights split the row in half; the left button's text uses end, and the right button's
    // fill uses start with white text.
    Row(Modifier.fillMaxWidth().padding(16.dp)) {
        OutlinedButton(onClick = onSave, modifier = Modifier.weight(1f).padding(end = 8.dp)) {
            Text(leftText, color = end)
        }
        Button(
            onClick = onDismiss,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(backgroundColor = start, contentColor = Color.White),
            modifier = Modifier.weight(1f)
        ) {
            Text(rightText)
        }
    }
}
