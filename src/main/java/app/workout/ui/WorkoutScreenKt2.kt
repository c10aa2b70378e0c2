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
import app.workout.edit.BlockNameDialog
import app.workout.edit.CreateAndEditBlockConfig
import app.workout.edit.EditSuperSerieConfig
import app.workout.edit.EditSuperSerieDialog
import app.workout.edit.SyncOverlay
import app.workout.screens.WorkoutListScreen
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.DialogConfig
import app.ui.dialog.LevelResultDialog
import app.ui.DualButtons
import app.ui.LoadingIndicator
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.commonfunctions.composable.OnLifecycleEvent
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import com.zalnerix.workout.utils.OptionsBottomSheet
import com.zalnerix.workout.utils.SheetModalOption
import kotlinx.coroutines.launch

/**
 * Screen for building a new workout. The list, an options bottom sheet and several dialogs are
 * driven by the view model's listState and uiState plus local state. A QR read and a
 * machine-integration broadcast can add exercises while the screen is open.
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
    val listState = createNewWorkoutViewModel.listState.collectAsState()
    val uiState = createNewWorkoutViewModel.uiState.collectAsState()
    val settingsRepository = createNewWorkoutViewModel.settingsRepository
    val primaryColor = settingsRepository.customApp.primaryColor()
    val customApp = settingsRepository.customApp
    val secondaryColor = customApp.secondaryColor()
    val customAppLabel = customApp.label()
    // CreateAndEditBlockConfig(false) is the closed state of the block name dialog; every close
    // path writes this value back.
    val blockConfig = remember { mutableStateOf(CreateAndEditBlockConfig(false)) }
    val superSerieConfig = remember { mutableStateOf(EditSuperSerieConfig()) }
    val cancelDialog = remember { mutableStateOf(false) }
    val isReadingQr = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // The initial ElementsToSheetModalOptions() matches no branch of the sheet's when, so the
    // sheet stays empty until onOpenOptions or the options button picks a menu.
    val sheetOptions = remember { mutableStateOf<ElementsToSheetModalOptions>(ElementsToSheetModalOptions()) }
    // Null means the normal list; CREATE_SUPER_SERIES or DELETE puts the list in selection mode
    // and changes the bottom buttons to cancel and confirm.
    var multipleAction by remember { mutableStateOf<MultipleActionRequest?>(null) }
    // Resolved here because stringResource is composable and cannot be called from the click
    // lambda that creates the super serie.
    val superserieLabel = stringResource(R.string.txt_superserie_label)
    val context = LocalContext.current

    // Reloads the workout when a machine integration sends a new exercise for a created workout
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing "origin" extra reads as -1. Only broadcasts tagged with the CREATED origin
            // reload anything here.
            if (intent != null && intent.getIntExtra("origin", -1) == WorkoutMobileOrigin.CREATED.id) {
                createNewWorkoutViewModel.loadIntegrationExercises()
            }
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                Modifier
                    .background(Color.White, RectangleShape)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Each branch builds its options from the current list when the sheet is composed,
                // so availability follows list changes while the sheet is open.
                when (val value = sheetOptions.value) {
                    is ElementsToSheetModalOptions.GeneralOptionMenu -> {
                        // Entries are added conditionally to a LinkedHashMap, so the menu keeps
                        // this insertion order. For example, a list holding only one block offers
                        // add exercise, create block, delete multiple and cancel session, with no
                        // super series and no reorder.
                        val hasItems = listState.value.items.isNotEmpty()
                        // Creating a super series needs at least one plain exercise item; blocks
                        // and existing super series do not count.
                        val hasExercises = listState.value.items.any { it.type == WorkoutItemType.EXERCISE }
                        // Reordering is offered only when there are two or more items of any type.
                        val canReorder = listState.value.items.size >= 2
                        val options = LinkedHashMap<SheetModalOption, Boolean>()
                        options[SheetModalOption.ADD_EXERCISE] = true
                        if (hasExercises) {
                            options[SheetModalOption.CREATE_SUPER_SERIES] = true
                        }
                        options[SheetModalOption.CREATE_BLOCK] = true
                        if (hasItems) {
                            options[SheetModalOption.DELETE_MULTIPLE] = true
                        }
                        if (canReorder) {
                            options[SheetModalOption.REORDER] = true
                        }
                        options[SheetModalOption.CANCEL_SESSION] = true
                        // Hiding is launched rather than awaited, so the chosen action starts
                        // while the sheet is still animating out.
                        OptionsBottomSheet(options) { option ->
                            scope.launch { sheetState.hide() }
                            when (option) {
                                SheetModalOption.ADD_EXERCISE -> openAddOrReplaceExercise(null)
                                SheetModalOption.CREATE_SUPER_SERIES ->
                                    multipleAction = MultipleActionRequest.CREATE_SUPER_SERIES
                                SheetModalOption.CREATE_BLOCK -> blockConfig.value = CreateAndEditBlockConfig(true)
                                SheetModalOption.DELETE_MULTIPLE -> multipleAction = MultipleActionRequest.DELETE
                                SheetModalOption.REORDER -> openReorderWorkout(createNewWorkoutViewModel.getWorkoutData())
                                SheetModalOption.CANCEL_SESSION -> cancelDialog.value = true
                                else -> Unit
                            }
                        }
                    }
                    is ElementsToSheetModalOptions.BlockOptionMenu -> {
                        OptionsBottomSheet(
                            mapOf(SheetModalOption.EDIT to true, SheetModalOption.DELETE to true)
                        ) { option ->
                            scope.launch { sheetState.hide() }
                            // Reads the menu from sheetOptions at click time instead of the
                            // captured value; the cast relies on the sheet still showing this
                            // branch.
                            val block = (sheetOptions.value as ElementsToSheetModalOptions.BlockOptionMenu).block
                            when (option) {
                                SheetModalOption.EDIT ->
                                    blockConfig.value = createNewWorkoutViewModel.getEditBlockConfig(block)
                                SheetModalOption.DELETE -> createNewWorkoutViewModel.requestDeleteBlock(block)
                                else -> Unit
                            }
                        }
                    }
                    is ElementsToSheetModalOptions.ExerciseOptionMenu -> {
                        // Blocks are left out here, so clone-load counts only exercises and super
                        // series. For example, one exercise and two blocks give 1 element, and the
                        // flag is false.
                        val workoutElements = listState.value.items.filter {
                            it.type == WorkoutItemType.EXERCISE || it.type == WorkoutItemType.SUPERSERIES
                        }
                        val canCloneLoad = workoutElements.size > 1
                        val options = LinkedHashMap<SheetModalOption, Boolean>()
                        options[SheetModalOption.SHOW_DETAILS] = true
                        // Cloning is kept in the map with its flag rather than removed, unlike the
                        // conditional entries of the general menu.
                        options[SheetModalOption.CLONE_LOAD_OTHER_EXERCISE] = canCloneLoad
                        options[SheetModalOption.REPLACE] = true
                        options[SheetModalOption.DELETE] = true
                        OptionsBottomSheet(options) { option ->
                            scope.launch { sheetState.hide() }
                            val exercise = (sheetOptions.value as ElementsToSheetModalOptions.ExerciseOptionMenu).exercise
                            when (option) {
                                SheetModalOption.SHOW_DETAILS -> openShowExercise(exercise, null)
                                SheetModalOption.CLONE_LOAD_OTHER_EXERCISE ->
                                    onCloneLoad(createNewWorkoutViewModel.getCloneLoadData(exercise), null)
                                SheetModalOption.REPLACE -> openAddOrReplaceExercise(exercise)
                                SheetModalOption.DELETE -> createNewWorkoutViewModel.requestDeleteExercise(exercise)
                                else -> Unit
                            }
                        }
                    }
                    is ElementsToSheetModalOptions.SuperSerieOptionMenu -> {
                        OptionsBottomSheet(
                            mapOf(
                                SheetModalOption.EDIT to true,
                                SheetModalOption.ADD_EXERCISE to true,
                                SheetModalOption.UNDO to true,
                                SheetModalOption.DELETE to true,
                                SheetModalOption.REORDER to true
                            )
                        ) { option ->
                            scope.launch { sheetState.hide() }
                            val superSerie = (sheetOptions.value as ElementsToSheetModalOptions.SuperSerieOptionMenu).superSerie
                            when (option) {
                                SheetModalOption.EDIT ->
                                    superSerieConfig.value = createNewWorkoutViewModel.getEditSuperSerieConfig(superSerie)
                                SheetModalOption.ADD_EXERCISE -> openAddOrReplaceExerciseInSuperSet(superSerie, null)
                                SheetModalOption.UNDO -> createNewWorkoutViewModel.undoSuperSerie(superSerie)
                                SheetModalOption.DELETE -> createNewWorkoutViewModel.requestDeleteSuperSerie(superSerie)
                                SheetModalOption.REORDER -> openReorderSuperSerie(superSerie)
                                else -> Unit
                            }
                        }
                    }
                    is ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu -> {
                        // Inside a super serie, cloning needs another exercise of the same super
                        // serie. For example, a super serie of 2 exercises gives true, and one of
                        // 1 gives false.
                        val canCloneLoad =
                            (sheetOptions.value as ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu)
                                .superSerie.exercises.size > 1
                        val options = LinkedHashMap<SheetModalOption, Boolean>()
                        options[SheetModalOption.SHOW_DETAILS] = true
                        options[SheetModalOption.CLONE_LOAD_OTHER_EXERCISE] = canCloneLoad
                        options[SheetModalOption.REPLACE] = true
                        options[SheetModalOption.DELETE] = true
                        OptionsBottomSheet(options) { option ->
                            scope.launch { sheetState.hide() }
                            val selected = sheetOptions.value as ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu
                            when (option) {
                                SheetModalOption.SHOW_DETAILS -> openShowExercise(selected.exercise, selected.superSerie)
                                SheetModalOption.CLONE_LOAD_OTHER_EXERCISE ->
                                    onCloneLoad(
                                        createNewWorkoutViewModel.getCloneLoadData(selected.exercise),
                                        selected.superSerie
                                    )
                                SheetModalOption.REPLACE ->
                                    openAddOrReplaceExerciseInSuperSet(selected.superSerie, selected.exercise)
                                SheetModalOption.DELETE ->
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
        val settings = createNewWorkoutViewModel.settingsRepository.getRegionalSettings()
        val showSyncButton = uiState.value.showSyncButton
        val activeWorkoutIntegration =
            createNewWorkoutViewModel.settingsRepository.getUserData().centerPermission.isActiveWorkoutIntegration
        WorkoutListScreen(
            primaryColor = primaryColor,
            customAppLabel = customAppLabel,
            regionalSettings = settings,
            onBackPressed = {
                if (multipleAction != null) {
                    // While a selection mode is active, back only leaves that mode and stays on
                    // the screen.
                    multipleAction = null
                } else {
                    onBackPressed()
                }
            },
            title = stringResource(R.string.txt_my_session),
            workoutName = listState.value.name,
            showSyncButton = showSyncButton,
            isActiveWorkoutIntegration = activeWorkoutIntegration,
            items = listState.value.items,
            isEditable = true,
            onOpenOptions = { options ->
                sheetOptions.value = options
                scope.launch { sheetState.show() }
            },
            multipleAction = multipleAction,
            onMultipleActionChange = { multipleAction = it },
            bottomBar = {
                WorkoutActionButtons(
                    onDismiss = {
                        when (multipleAction) {
                            // The right-hand button (see WorkoutActionButtons) applies the pending
                            // selection action. With no action pending it finalizes by saving
                            // under the current workout name. Either way the selection mode ends.
                            MultipleActionRequest.CREATE_SUPER_SERIES ->
                                createNewWorkoutViewModel.createSuperSerie(superserieLabel)
                            MultipleActionRequest.DELETE -> createNewWorkoutViewModel.deleteSelectedItems()
                            else -> saveWorkout(listState.value.name)
                        }
                        multipleAction = null
                    },
                    onSave = {
                        if (multipleAction != null) {
                            // The left-hand button cancels a selection mode, or otherwise opens
                            // the general options menu.
                            multipleAction = null
                        } else {
                            sheetOptions.value = ElementsToSheetModalOptions.GeneralOptionMenu
                            scope.launch { sheetState.show() }
                        }
                    },
                    enabled = listState.value.items.isNotEmpty(),
                    start = primaryColor,
                    end = secondaryColor,
                    action = multipleAction
                )
            },
            onShowExercise = openShowExercise,
            onEditConfig = { config ->
                when (config) {
                    is CreateAndEditBlockConfig -> blockConfig.value = config
                    is EditSuperSerieConfig -> superSerieConfig.value = config
                }
            },
            onSyncClick = { createNewWorkoutViewModel.syncWorkoutIntegration() },
            onClickReadQR = {
                isReadingQr.value = true
                onClickReadQR()
            }
        )
    }

    // A dialog in edit mode renames the block at the index stored by getEditBlockConfig; otherwise
    // it appends a new block. The config is reset after either result to close the dialog.
    BlockNameDialog(
        show = blockConfig.value.show,
        isEdit = blockConfig.value.isEdit,
        name = blockConfig.value.name,
        primaryColor = primaryColor,
        secondaryColor = secondaryColor,
        onDismiss = { blockConfig.value = CreateAndEditBlockConfig(false) },
        onConfirm = { nameNewBlock ->
            if (blockConfig.value.isEdit) {
                createNewWorkoutViewModel.editBlockName(nameNewBlock, blockConfig.value.index)
            } else {
                createNewWorkoutViewModel.createBlock(nameNewBlock)
            }
            blockConfig.value = CreateAndEditBlockConfig(false)
        }
    )

    // A null name from the config is shown as an empty field. The index captured when the dialog
    // opened tells the view model which super serie to update.
    EditSuperSerieDialog(
        show = superSerieConfig.value.show,
        onDismiss = { superSerieConfig.value = EditSuperSerieConfig() },
        name = superSerieConfig.value.name ?: "",
        rounds = superSerieConfig.value.rounds,
        restTime = superSerieConfig.value.restTime,
        primaryColor = primaryColor,
        secondaryColor = secondaryColor,
        onConfirm = { result ->
            val index = superSerieConfig.value.index
            createNewWorkoutViewModel.editSuperSerie(result, index)
            superSerieConfig.value = EditSuperSerieConfig()
        }
    )

    // Confirming discards the session and leaves the screen, so cancelDialog is not reset on that
    // path.
    ConfirmDialog(
        show = cancelDialog.value,
        title = stringResource(R.string.txt_cancel_registry),
        description = stringResource(R.string.txt_cancel_registry_workout_msg),
        confirmText = stringResource(R.string.btn_txt_confirm),
        cancelText = stringResource(R.string.btn_txt_cancel),
        onConfirm = {
            createNewWorkoutViewModel.discardCurrentSession()
            onBackPressed()
        },
        onCancel = { cancelDialog.value = false },
        color = primaryColor
    )

    // Asks whether to resume a session already in progress. Declining discards it and loads the
    // workout again from the start.
    ConfirmDialog(
        show = listState.value.showCurrentSessionDialog,
        title = stringResource(R.string.txt_information_label),
        description = stringResource(R.string.txt_current_session_workout_question),
        confirmText = stringResource(R.string.btn_txt_confirm),
        cancelText = stringResource(R.string.btn_txt_cancel),
        onConfirm = { createNewWorkoutViewModel.continueCurrentSession() },
        onCancel = {
            createNewWorkoutViewModel.discardCurrentSession()
            createNewWorkoutViewModel.loadWorkout()
        },
        color = primaryColor
    )

    LevelResultDialog(
        uiState.value.showError,
        DialogConfig(
            title = stringResource(R.string.txt_ops),
            subtitle = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.msg_impossible_to_perform_the_action),
            secondaryDescription = stringResource(R.string.msg_remember_connection_status),
            buttonText = stringResource(R.string.btn_txt_try_again),
            onButtonClick = { createNewWorkoutViewModel.dismissDialogs() }
        ),
        LevelResultScreen.ERROR
    )

    // Both QR result dialogs clear isReadingQr, so the next ON_RESUME starts the mobile
    // integration again.
    LevelResultDialog(
        uiState.value.showQrSuccess,
        DialogConfig(
            title = stringResource(R.string.txt_congratulations),
            subtitle = stringResource(R.string.txt_read_correct),
            description = stringResource(R.string.txt_read_qr_success),
            buttonText = stringResource(R.string.btn_txt_it_is_understood),
            onButtonClick = {
                createNewWorkoutViewModel.dismissDialogs()
                isReadingQr.value = false
            }
        ),
        LevelResultScreen.SUCCESS
    )

    LevelResultDialog(
        uiState.value.showQrError,
        DialogConfig(
            title = stringResource(R.string.txt_ops),
            subtitle = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.txt_read_qr_error),
            secondaryDescription = stringResource(R.string.txt_qr_reading_error_description),
            buttonText = stringResource(R.string.btn_txt_try_again),
            onButtonClick = {
                createNewWorkoutViewModel.dismissDialogs()
                isReadingQr.value = false
            }
        ),
        LevelResultScreen.ERROR
    )

    // The same read exercises are passed either way; the flag chooses overwriting the existing
    // ones (true) or adding them as new (false).
    LevelResultDialog(
        uiState.value.showExistingExercises,
        DialogConfig(
            title = stringResource(R.string.txt_warning),
            subtitle = stringResource(R.string.txt_existing_exercise),
            description = stringResource(R.string.txt_existing_exercise_des),
            buttonText = stringResource(R.string.btn_yes_overwrite),
            secondButtonText = stringResource(R.string.btn_no_create_new),
            onButtonClick = {
                createNewWorkoutViewModel.addReadExercises(uiState.value.exercisesToOverwrite, true)
            },
            onSecondButtonClick = {
                createNewWorkoutViewModel.addReadExercises(uiState.value.exercisesToOverwrite, false)
            }
        ),
        LevelResultScreen.WARNING
    )

    SyncOverlay(uiState.value.isSyncing, primaryColor)

    ConfirmDialog(
        show = uiState.value.showSyncSuccess,
        title = stringResource(R.string.txt_sync_sucess),
        description = stringResource(R.string.txt_sync_sucess_description),
        confirmText = stringResource(R.string.btn_txt_accept).uppercase(),
        onConfirm = { createNewWorkoutViewModel.hideSyncSuccess() },
        color = primaryColor
    )

    // Exercise and super-serie deletion share elementToDelete. If it is null, confirming only
    // closes the dialog.
    ConfirmDialog(
        show = uiState.value.showDeleteExercise,
        title = stringResource(R.string.txt_delete_exersice_title),
        description = stringResource(R.string.txt_delete_exersice_descrip),
        confirmText = stringResource(R.string.btn_txt_continue).uppercase(),
        cancelText = stringResource(R.string.btn_txt_cancel).uppercase(),
        onConfirm = {
            uiState.value.elementToDelete?.let { createNewWorkoutViewModel.deleteElement(it) }
            createNewWorkoutViewModel.hideDeleteDialog()
        },
        onCancel = { createNewWorkoutViewModel.hideDeleteDialog() },
        color = primaryColor
    )

    ConfirmDialog(
        show = uiState.value.showDeleteSuperSerie,
        title = stringResource(R.string.txt_delete_exersice_title),
        description = stringResource(R.string.txt_delete_superserie_descrip),
        confirmText = stringResource(R.string.btn_txt_continue).uppercase(),
        cancelText = stringResource(R.string.btn_txt_cancel).uppercase(),
        onConfirm = {
            uiState.value.elementToDelete?.let { createNewWorkoutViewModel.deleteElement(it) }
            createNewWorkoutViewModel.hideDeleteDialog()
        },
        onCancel = { createNewWorkoutViewModel.hideDeleteDialog() },
        color = primaryColor
    )

    // After the data sync is acknowledged, the workout is reloaded for the CREATED origin.
    ConfirmDialog(
        show = uiState.value.showSyncDataOk,
        title = stringResource(R.string.txt_sync_data_ok),
        description = stringResource(R.string.txt_dialog_notification_description),
        confirmText = stringResource(R.string.btn_txt_accept).uppercase(),
        onConfirm = {
            createNewWorkoutViewModel.hideSyncDataDialog()
            createNewWorkoutViewModel.loadMobileWorkout(WorkoutMobileOrigin.CREATED)
        },
        color = primaryColor
    )

    // Placed last so the loading cover draws over the sheet layout. Dialogs open in their own
    // windows and stay above it.
    if (listState.value.isLoading) {
        Box(
            Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white))
        ) {
            LoadingIndicator(Modifier.align(Alignment.Center), primaryColor)
        }
    }

    // Keyed on Unit, so this cleanup runs once, when the screen leaves composition. Leaving does
    // not always pass through ON_PAUSE, so the receiver is unregistered here too.
    DisposableEffect(Unit) {
        onDispose {
            // Android throws when unregistering a receiver that is not registered, which happens
            // if ON_PAUSE already removed it. The error is only logged.
            try {
                context.unregisterReceiver(receiver)
            } catch (e: Exception) {
                CommonHelpers.logError(e, null)
            }
            // Clears the origin that startMobileIntegration set, so it does not outlive this
            // screen.
            createNewWorkoutViewModel.clearMobileOrigin()
        }
    }

    OnLifecycleEvent { event ->
        if (event == Lifecycle.Event.ON_CREATE) {
            // The workout is loaded once per lifecycle creation, not on every resume.
            createNewWorkoutViewModel.loadWorkout()
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // A QR read returns to this screen; the integration is only started when not coming back from it
            if (!isReadingQr.value) {
                createNewWorkoutViewModel.startMobileIntegration(WorkoutMobileOrigin.CREATED)
            }
            // Registered on every resume and removed on every pause, so broadcasts are handled
            // only while the screen is in the foreground.
            context.registerReceiver(
                receiver,
                IntentFilter("com.Zaltalin.TgApp.NEW_EXERCISE_MACHINE_INTEGRATION")
            )
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            try {
                context.unregisterReceiver(receiver)
            } catch (e: Exception) {
                CommonHelpers.logError(e, null)
            }
        }
    }
}

/**
 * Bottom bar with two buttons whose labels depend on whether a selection action is pending. The
 * left button calls onSave and shows Options, or Cancel during a selection. The right button calls
 * onDismiss and shows Finalize, or Confirm during a selection.
 */
@Composable
internal fun WorkoutActionButtons(
    onDismiss: () -> Unit,
    onSave: () -> Unit,
    enabled: Boolean,
    start: Color,
    end: Color,
    action: MultipleActionRequest?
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
    DualButtons(
        modifier = Modifier.fillMaxWidth(),
        leftText = leftText,
        onLeftClick = onSave,
        rightText = rightText,
        enabled = enabled,
        primaryColor = start,
        secondaryColor = end,
        onRightClick = onDismiss
    )
}
