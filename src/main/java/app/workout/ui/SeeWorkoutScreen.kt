/*
 * Shows one workout as a list with a bottom options sheet and many dialogs, and turns the user's
 * choices into calls on two view models or on navigation callbacks passed in by the caller. The
 * view models' state flows are collected here and decide whether the list, a spinner or a dialog
 * is drawn. Remembered local state tracks which sheet menu, edit dialog, cancel-reason prompt or
 * row selection is open. Sheet and dialog buttons change that local state, call a view-model
 * method or hand off to a caller callback, and usually clear the state that opened them. A
 * broadcast receiver is registered on each resume and unregistered on pause and disposal, so
 * origin broadcasts reach the view model mainly while the screen is in the foreground.
 */
package app.workout.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.compose.BackHandler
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
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import app.ui.dialog.ClosableDialog
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog
import app.ui.dialog.ResultType
import app.ui.LoadingIndicator
import app.workout.assigned.WorkoutViewModel
import app.workout.edit.showBlockNameDialog
import app.workout.edit.showDialog
import app.workout.coroutines.editSuperSerie
import app.workout.coroutines.updateNameItem
import app.workout.rating.ratingScreen
import app.workout.edit.CreateAndEditBlockConfig
import app.workout.edit.EditSuperSetConfig
import app.workout.edit.SyncOverlay
import app.workout.screens.WorkoutListScreen
import app.workout.coroutines.BookingWorkoutViewModel
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import com.zalnerix.workout.utils.CancellationReasonState
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import com.zalnerix.workout.utils.SheetOption
import com.zalnerix.workout.utils.WorkoutOptionsSheet
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The opt-in is needed for the experimental Material bottom sheet APIs used below. The function
 * owns only transient UI state such as the open menu, dialog flags and selection; workout data and
 * its changes stay in the view models, and navigation leaves through the callback parameters.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SeeWorkoutContent(
    seeWorkoutViewModel: BookingWorkoutViewModel,
    onBackPressed: (isEditable: Boolean) -> Unit,
    isWorkoutEditable: Boolean,
    isSelectionEnabled: Boolean,
    isReadQrEnabled: Boolean,
    openAddOrReplaceExercise: (WorkoutExerciseItem?) -> Unit,
    openAddOrReplaceExerciseInSuperSet: (WorkoutSuperSerieItem, WorkoutExerciseItem) -> Unit,
    openShowExercise: (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit,
    openSaveToMyWorkouts: (String) -> Unit,
    openReorderWorkout: (WorkoutDataDto) -> Unit,
    openReorderSuperSerie: (WorkoutSuperSerieItem) -> Unit,
    onCloneLoad: (Pair<WorkoutBlockDetail, MutableList<WorkoutBlockDetail>>, WorkoutSuperSerieItem) -> Unit,
    onClickReadQR: () -> Unit,
    onClickNavToWorkoutAssigned: (String) -> Unit,
    workoutViewModel: WorkoutViewModel = getViewModel()
) {
    // uiState and dialogState come from the same booking view model; collectAsState recomposes
    // this function on every new value, and each dialog below reads its visibility flag from these
    // snapshots.
    val uiState by seeWorkoutViewModel.uiState.asStateFlow().collectAsState()
    val dialogState by seeWorkoutViewModel.dialogState.asStateFlow().collectAsState()
    // The assignment view model defaults to an instance from Koin and has its own state for the
    // assign flow, including its own loading flag, which also hides the list.
    val assignedState by workoutViewModel.uiState.collectAsState()
    // The sheet starts hidden and is only shown by the two options callbacks of the list screen,
    // after the menu to show has been stored.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Both colours are taken once per composition from the view model's theme and passed to the
    // list, the dialogs and the overlays.
    val appTheme = seeWorkoutViewModel.appTheme
    val primaryColor = appTheme.primaryColor()
    val secondaryColor = appTheme.secondaryColor()

    // Holds the menu kind the sheet shows. Its initial value is none of the menu kinds matched
    // below, so until a menu is chosen the sheet content is an empty box.
    val sheetOptions = remember { mutableStateOf(ElementsToSheetModalOptions()) }
    // A config with showDialog false keeps the block-name dialog closed; ADD_BLOCK opens it in
    // create mode, and block edits open it in edit mode with an order and name.
    val createBlockConfig = remember { mutableStateOf(CreateAndEditBlockConfig(false)) }
    // Default config means the superserie edit dialog is closed; EDIT actions fill it with the
    // superserie's current order, name, laps and rest time.
    val editSuperSetConfig = remember { mutableStateOf(EditSuperSetConfig()) }
    // Opened either directly by finishing with every exercise validated, or by the finishWorkout
    // callback after the not-validated dialog.
    var showRatingDialog by remember { mutableStateOf(false) }
    // Non-null means the cancel-reason dialog is open for the exercise or superserie it wraps;
    // every button of that dialog sets it back to null.
    val cancellationReasonState = remember { mutableStateOf<CancellationReasonState?>(null) }
    val showNotValidatedDialog = remember { mutableStateOf(false) }
    // The row currently selected in the list; the bottom bar acts on it, and the toolbar back
    // clears it before it leaves the screen.
    var selectedItem by remember { mutableStateOf<WorkoutItem?>(null) }
    // Set while the QR reader is open, so returning from it does not reload the workout
    val isReadingQr = remember { mutableStateOf(false) }
    // Used to show and hide the sheet and to run view-model calls from click handlers; its jobs
    // are cancelled when this function leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Resolved here because string resources can only be read during composition, and the bottom
    // bar needs the label.
    val superSerieLabel = stringResource(R.string.txt_superserie_label)
    // Used to register and unregister the broadcast receiver from the lifecycle and dispose
    // effects.
    val context = LocalContext.current

    // Reacts only to intents whose int extra "origin" equals the assigned origin's id. A missing
    // extra reads as -1, and a null intent makes the comparison false, so both are ignored.
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.getIntExtra("origin", -1) == WorkoutMobileOrigin.ASSIGNED.id) {
                seeWorkoutViewModel.onWorkoutAssignedReceived()
            }
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .background(Color.White, RectangleShape)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Chooses the sheet content from the stored menu kind. Inside the click lambdas
                // the stored value is cast again, because a smart cast does not hold for a mutable
                // state property read later.
                when (sheetOptions.value) {
                    is ElementsToSheetModalOptions.WorkoutOptionMenu -> {
                        // hasItems and hasExercises feed the workout menu; an exercise or
                        // superserie row counts as an exercise, while a block row counts only as
                        // an item.
                        val hasItems = uiState.items.isNotEmpty()
                        val hasExercises = uiState.items.any {
                            it.type == WorkoutItemType.EXERCISE || it.type == WorkoutItemType.SUPERSERIES
                        }
                        // The last flag is true only with at least two rows; for example, one
                        // block and one exercise give size 2 and pass, while a single row fails.
                        WorkoutOptionsSheet(
                            ElementsToSheetModalOptions.workoutMenuOptions(
                                isSelectionEnabled,
                                hasItems,
                                hasExercises,
                                uiState.items.size >= 2
                            )
                        ) { option ->
                            coroutineScope.launch { sheetState.hide() }
                            // The hide runs in a launched coroutine, so the chosen action starts
                            // at once without waiting for the sheet to close.
                            when (option) {
                                SheetOption.ADD_EXERCISE -> openAddOrReplaceExercise(null)
                                // ADD_BLOCK opens the block-name dialog in create mode; the new
                                // block is created when that dialog returns a name.
                                SheetOption.ADD_BLOCK -> createBlockConfig.value = CreateAndEditBlockConfig(true)
                                // Reorder and save pass the view model's current workout data or
                                // id to the caller, which handles the navigation.
                                SheetOption.REORDER -> openReorderWorkout(seeWorkoutViewModel.workoutData)
                                SheetOption.SAVE_TO_MY_WORKOUTS -> openSaveToMyWorkouts(seeWorkoutViewModel.workoutId)
                                else -> Unit
                            }
                        }
                    }
                    is ElementsToSheetModalOptions.BlockOptionMenu -> {
                        // Both block actions share one flag, so with selection disabled the block
                        // menu offers no enabled action.
                        WorkoutOptionsSheet(
                            mapOf(
                                SheetOption.EDIT to isSelectionEnabled,
                                SheetOption.DELETE to isSelectionEnabled
                            )
                        ) { option ->
                            val block = (sheetOptions.value as ElementsToSheetModalOptions.BlockOptionMenu).block
                            // The block was read from the stored menu before hiding, so the action
                            // still gets its target after the sheet closes.
                            coroutineScope.launch { sheetState.hide() }
                            when (option) {
                                // Edit mode carries the block's order and current name, so the
                                // dialog opens prefilled and a save renames that block instead of
                                // adding one.
                                SheetOption.EDIT -> createBlockConfig.value =
                                    CreateAndEditBlockConfig(true, true, block.order, block.name)
                                // Deleting a block calls the view model directly, unlike exercises
                                // and superseries, which go through a confirmation dialog first.
                                SheetOption.DELETE -> seeWorkoutViewModel.deleteBlock(block)
                                else -> Unit
                            }
                        }
                    }
                    is ElementsToSheetModalOptions.ExerciseOptionMenu -> {
                        // Clone-load is offered only when selection is enabled and the workout has
                        // at least one exercise or superserie row.
                        val canCloneLoad = isSelectionEnabled && uiState.items.any {
                            it.type == WorkoutItemType.EXERCISE || it.type == WorkoutItemType.SUPERSERIES
                        }
                        // The options are listed in display order; SHOW_DETAILS is always enabled,
                        // and every other action needs selection enabled.
                        WorkoutOptionsSheet(
                            linkedMapOf(
                                SheetOption.SHOW_DETAILS to true,
                                SheetOption.CLONE_LOAD_OTHER_EXERCISE to canCloneLoad,
                                SheetOption.VALIDATE to isSelectionEnabled,
                                SheetOption.CANCEL to isSelectionEnabled,
                                SheetOption.REPLACE to isSelectionEnabled,
                                SheetOption.DELETE to isSelectionEnabled
                            )
                        ) { option ->
                            val exercise =
                                (sheetOptions.value as ElementsToSheetModalOptions.ExerciseOptionMenu).exercise
                            coroutineScope.launch { sheetState.hide() }
                            when (option) {
                                // Passing null as the superserie marks the exercise as a top-level
                                // one for the details screen.
                                SheetOption.SHOW_DETAILS -> openShowExercise(exercise, null)
                                // For a top-level exercise, cloning the load is done inside the
                                // view model. For an exercise inside a superserie, the candidate
                                // blocks are handed to the caller instead.
                                SheetOption.CLONE_LOAD_OTHER_EXERCISE -> seeWorkoutViewModel.cloneLoadExercise(exercise)
                                SheetOption.VALIDATE -> seeWorkoutViewModel.validateExercise(exercise)
                                // Setting this state opens the cancel-reason dialog, and the
                                // chosen reason is applied there.
                                SheetOption.CANCEL -> cancellationReasonState.value = CancellationReasonState(exercise)
                                SheetOption.REPLACE -> openAddOrReplaceExercise(exercise)
                                // Opens the view model's delete confirmation; the exercise is
                                // removed only when its Continue button is pressed.
                                SheetOption.DELETE -> seeWorkoutViewModel.showDeleteExerciseDialog(exercise)
                                else -> Unit
                            }
                        }
                    }
                    is ElementsToSheetModalOptions.SuperSerieOptionMenu -> {
                        // The superserie menu's options and their enabled states come from the
                        // view model's helper, based only on the selection flag.
                        WorkoutOptionsSheet(
                            ElementsToSheetModalOptions.superSerieMenuOptions(isSelectionEnabled)
                        ) { option ->
                            val superSerie =
                                (sheetOptions.value as ElementsToSheetModalOptions.SuperSerieOptionMenu).superSerie
                            coroutineScope.launch { sheetState.hide() }
                            when (option) {
                                // EDIT opens the superserie dialog prefilled with its current
                                // values; orderToEdit tells the save which superserie to change.
                                SheetOption.EDIT -> editSuperSetConfig.value =
                                    EditSuperSetConfig(showDialog = true, orderToEdit = superSerie.order, name = superSerie.name, numLaps = superSerie.numberOfSeries, restTime = superSerie.restTime)
                                // Reordering inside a superserie is handed to the caller together
                                // with the whole superserie item.
                                SheetOption.REORDER -> openReorderSuperSerie(superSerie)
                                // A whole superserie can be cancelled through the same reason
                                // dialog used for single exercises.
                                SheetOption.CANCEL -> cancellationReasonState.value = CancellationReasonState(superSerie)
                                // As with exercises, this only asks for confirmation; the delete
                                // itself runs from the superserie delete dialog.
                                SheetOption.DELETE -> seeWorkoutViewModel.showDeleteSuperSerieDialog(superSerie)
                                else -> Unit
                            }
                        }
                    }
                    is ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu -> {
                        // Inside a superserie, clone-load needs another exercise to copy from. For
                        // example, a superserie with 1 exercise gives false and one with 2 gives
                        // true, and selection must also be enabled.
                        val canCloneLoad = if (isSelectionEnabled) {
                            (sheetOptions.value as ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu)
                                .superSerie.exercises.size > 1
                        } else {
                            false
                        }
                        // Same order and enabling rules as the top-level exercise menu; only
                        // clone-load's condition and the replace target differ.
                        WorkoutOptionsSheet(
                            linkedMapOf(
                                SheetOption.SHOW_DETAILS to true,
                                SheetOption.CLONE_LOAD_OTHER_EXERCISE to canCloneLoad,
                                SheetOption.VALIDATE to isSelectionEnabled,
                                SheetOption.CANCEL to isSelectionEnabled,
                                SheetOption.REPLACE to isSelectionEnabled,
                                SheetOption.DELETE to isSelectionEnabled
                            )
                        ) { option ->
                            val menu = sheetOptions.value as ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu
                            // The menu is read once, so the exercise and its superserie come from
                            // the same stored value.
                            coroutineScope.launch { sheetState.hide() }
                            when (option) {
                                // Passing the superserie tells the details screen that the
                                // exercise is shown within it.
                                SheetOption.SHOW_DETAILS -> openShowExercise(menu.exercise, menu.superSerie)
                                SheetOption.CLONE_LOAD_OTHER_EXERCISE ->
                                    onCloneLoad(seeWorkoutViewModel.getCloneBlocks(menu.exercise), menu.superSerie)
                                SheetOption.VALIDATE -> seeWorkoutViewModel.validateExercise(menu.exercise)
                                SheetOption.CANCEL -> cancellationReasonState.value = CancellationReasonState(menu.exercise)
                                // Replacement inside a superserie passes both the superserie and
                                // the exercise, so the caller knows where the new exercise goes.
                                SheetOption.REPLACE -> openAddOrReplaceExerciseInSuperSet(menu.superSerie, menu.exercise)
                                SheetOption.DELETE -> seeWorkoutViewModel.showDeleteExerciseDialog(menu.exercise)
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
        // This call runs once from an effect when closeScreen becomes true. It passes true, unlike
        // both back paths, which pass false.
        if (uiState.closeScreen) {
            // While closeScreen stays true, neither the list nor the spinner is drawn, but the
            // dialogs declared after the sheet layout still compose.
            LaunchedEffect(Unit) { onBackPressed(true) }
        } else if (!uiState.isLoading && !dialogState.isLoading && !assignedState.isLoading) {
            // The toolbar back first clears a selected row and only leaves on the next press,
            // while the system back handler at the end always leaves. QR reading is offered only
            // when the caller allows it and the centre permission enables workout integration.
            WorkoutListScreen(
                accentColor = primaryColor,
                workoutName = uiState.workoutHeader?.name,
                settings = seeWorkoutViewModel.customAppRepository.getRegionalConfiguration(),
                onBackPressed = {
                    if (selectedItem != null) selectedItem = null else onBackPressed(false)
                },
                toolbarText = stringResource(R.string.txt_workout),
                isToggleChecked = uiState.isWorkoutStarted,
                canSyncDevice = dialogState.isSyncEnabled,
                canReadByQR = isReadQrEnabled && seeWorkoutViewModel.customAppRepository.getCenterInfo()
                    .centerPermission.isActiveWorkoutIntegration,
                workoutItems = uiState.items,
                isReadOnly = !isWorkoutEditable,
                onClickElementToSheetMenu = { options ->
                    sheetOptions.value = options
                    coroutineScope.launch { sheetState.show() }
                },
                onClickSelectItem = { selectedItem = it },
                contentBottomBar = {
                    WorkoutActionsBar(
                        isReadQrEnabled = isReadQrEnabled,
                        isWorkoutEditable = isWorkoutEditable,
                        isSelectionEnabled = isSelectionEnabled,
                        primaryColor = primaryColor,
                        secondaryColor = secondaryColor,
                        selectedItem = selectedItem,
                        items = uiState.items,
                        superSerieLabel = superSerieLabel,
                        onOpenOptions = { options ->
                            sheetOptions.value = options
                            coroutineScope.launch { sheetState.show() }
                        },
                        onCancelItem = { cancellationReasonState.value = it },
                        onAssignWorkout = { workoutViewModel.assignWorkout(seeWorkoutViewModel.workoutId) },
                        onFinishWorkout = {
                            if (seeWorkoutViewModel.hasNotValidatedExercises()) {
                                // Unvalidated exercises send the finish through the warning
                                // dialog, whose buttons call finishWorkout and then open the
                                // rating.
                                showNotValidatedDialog.value = true
                            } else {
                                // With nothing left to validate, the rating opens here directly;
                                // finishWorkout is called only from the not-validated dialog's
                                // buttons.
                                showRatingDialog = true
                            }
                        }
                    )
                },
                openShowExercise = openShowExercise,
                header = uiState.workoutHeader,
                onClickEditWorkoutItem = { item ->
                    if (item is WorkoutSuperSerieItem) {
                        // Editing a superserie opens its dialog prefilled with its order and name.
                        // A block opens the block dialog in edit mode with its order and name, as
                        // the block menu's EDIT does.
                        editSuperSetConfig.value = EditSuperSetConfig(
                            showDialog = true, orderToEdit = item.order, name = item.name,
                            numLaps = item.numberOfSeries, restTime = item.restTime
                        )
                    } else {
                        // Rows that are not superseries open the block-name dialog in edit mode
                        // with their order and name.
                        createBlockConfig.value = CreateAndEditBlockConfig(true, true, item.order, item.name)
                    }
                },
                onClickSync = { seeWorkoutViewModel.syncWithMachines() },
                onClickReadQR = {
                    isReadingQr.value = true
                    onClickReadQR()
                }
            )
        } else {
            // Shown while any loading flag is set and the screen is not closing; the white
            // background hides the list area behind it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.white))
            ) {
                LoadingIndicator(modifier = Modifier.align(Alignment.Center), color = primaryColor)
            }
        }
    }

    // The colours are converted to ARGB longs for this dialog's parameters. The dismiss path
    // resets to a closed config, which also clears edit mode and the stored order and name.
    showBlockNameDialog(
        createBlockConfig.value.showDialog,
        createBlockConfig.value.isEdition,
        createBlockConfig.value.nameToEdit,
        primaryColor.toArgb().toLong(),
        secondaryColor.toArgb().toLong(),
        { createBlockConfig.value = CreateAndEditBlockConfig(false) }
    ) { nameNewBlock ->
        if (createBlockConfig.value.isEdition) {
            // orderToEdit comes from the block menu's EDIT or a tap on the block's row, the only
            // places that set edit mode with an order.
            coroutineScope.launch { seeWorkoutViewModel.updateNameItem(nameNewBlock, createBlockConfig.value.orderToEdit) }
        } else {
            // In create mode only the typed name is sent; the view model decides where the new
            // block goes.
            seeWorkoutViewModel.createBlock(nameNewBlock)
        }
        // Resetting after either path closes the dialog, so the next ADD_BLOCK starts in create
        // mode.
        createBlockConfig.value = CreateAndEditBlockConfig(false)
    }

    // A null superserie name is shown as an empty field. Dismissing resets the config, which
    // closes the dialog without saving.
    showDialog(
        editSuperSetConfig.value.showDialog,
        { editSuperSetConfig.value = EditSuperSetConfig() },
        editSuperSetConfig.value.name ?: "",
        editSuperSetConfig.value.numLaps,
        editSuperSetConfig.value.restTime,
        primaryColor,
        secondaryColor
    ) { result ->
        val order = editSuperSetConfig.value.orderToEdit
        // The save runs in the composition scope, so it is cancelled if the screen leaves
        // composition before it finishes.
        coroutineScope.launch { seeWorkoutViewModel.editSuperSerie(result, order) }
        // orderToEdit is read for the save above before this reset clears it.
        editSuperSetConfig.value = EditSuperSetConfig()
    }

    // Confirming ends the current session. Cancel and closing from outside both only dismiss,
    // leaving the session running.
    ClosableDialog(
        uiState.showCurrentSessionDialog,
        { seeWorkoutViewModel.dismissCurrentSessionDialog() },
        stringResource(R.string.txt_information_label),
        ResultType.WARNING,
        stringResource(R.string.txt_current_session_workout_question),
        "",
        stringResource(R.string.btn_txt_confirm),
        { seeWorkoutViewModel.finishSession() },
        stringResource(R.string.btn_txt_cancel),
        { seeWorkoutViewModel.dismissCurrentSessionDialog() }
    )

    // One error dialog serves both view-model states and opens if either reports an error. Its
    // detail text prefers uiState's message, then dialogState's, then the connection hint; for
    // example, with both messages null the hint is shown. Retry is delegated to the view model.
    showLevelResultDialog(
        uiState.showError || dialogState.showError,
        DialogConfig(
            title = stringResource(R.string.txt_ops),
            message = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.msg_impossible_to_perform_the_action) + "\n\n" + (
                uiState.errorMessage ?: dialogState.errorMessage
                ?: stringResource(R.string.msg_remember_connection_status)
            ),
            buttonText = stringResource(R.string.btn_txt_try_again),
            buttonAction = { seeWorkoutViewModel.retry() }
        ),
        LevelResultScreen.ERROR
    )

    // When added exercises already exist, the right button overwrites with true and the left one
    // creates new entries with false; both use the same pending list from dialogState.
    showLevelResultDialog(
        dialogState.showExistingExercise,
        DialogConfig(
            title = stringResource(R.string.txt_warning),
            message = stringResource(R.string.txt_existing_exercise),
            description = stringResource(R.string.txt_existing_exercise_des),
            buttonText = stringResource(R.string.btn_yes_overwrite),
            buttonLeftText = stringResource(R.string.btn_no_create_new),
            buttonAction = { seeWorkoutViewModel.addExercises(dialogState.exercisesToAdd, true) },
            buttonLeftAction = {
                coroutineScope.launch {
                    seeWorkoutViewModel.addExercises(dialogState.exercisesToAdd, false)
                }
            }
        ),
        LevelResultScreen.WARNING
    )

    // Offers three choices: validate all and finish, finish without validating, or close and keep
    // the session going.
    ClosableDialog(
        showNotValidatedDialog.value,
        { showNotValidatedDialog.value = false },
        stringResource(R.string.txt_warning),
        ResultType.WARNING,
        stringResource(R.string.txt_exercises_not_validated),
        stringResource(R.string.txt_want_to_validate_them),
        stringResource(R.string.txt_answer_validate_all_exercise),
        {
            // Validation is requested before the finish, and the rating opens only from
            // finishWorkout's callback.
            seeWorkoutViewModel.validateAllExercises()
            showNotValidatedDialog.value = false
            seeWorkoutViewModel.finishWorkout { showRatingDialog = true }
        },
        stringResource(R.string.txt_answer_finish_without_validating),
        {
            // Finishes with the exercises left unvalidated; the rating still opens through the
            // same callback.
            showNotValidatedDialog.value = false
            seeWorkoutViewModel.finishWorkout { showRatingDialog = true }
        },
        stringResource(R.string.txt_answer_continue_session),
        { showNotValidatedDialog.value = false }
    )

    // A rating of 0 or below is sent as null, the same as skipping; for example, 0 gives null and
    // 4 gives 4. Leaving the rating screen by back ends the session without rating.
    if (showRatingDialog) ratingScreen(
        workoutId = seeWorkoutViewModel.workoutId,
        primaryColor = primaryColor,
        secondaryColor = secondaryColor,
        onRateSelected = { rating ->
            showRatingDialog = false
            seeWorkoutViewModel.rateWorkout(if (rating > 0) rating else null)
        },
        onClickSkip = {
            showRatingDialog = false
            seeWorkoutViewModel.rateWorkout(null)
        },
        onBackScreen = {
            seeWorkoutViewModel.finishSession()
            showRatingDialog = false
        }
    )

    // Open while a cancel target is stored. Each reason button cancels that target with its
    // reason, and every button and the close icon clear the target and the row selection.
    showLevelResultDialog(
        cancellationReasonState.value != null,
        DialogConfig(
            title = stringResource(R.string.txt_ops),
            message = stringResource(R.string.txt_tell_us_to_help),
            description = stringResource(R.string.txt_cancel_exercise_reason),
            buttonText = stringResource(R.string.txt_event_cancel_dialog_op_one),
            buttonLeftText = stringResource(R.string.txt_event_cancel_dialog_op_two),
            buttonRightText = stringResource(R.string.txt_event_cancel_dialog_op_three),
            buttonAction = {
                cancellationReasonState.value?.let {
                    // The let skips the call if the target was already cleared, yet the state and
                    // selection are still reset.
                    seeWorkoutViewModel.cancelExercise(it, CancellationReasonWorkout.LACK_OF_MATERIAL_OR_SPACE)
                }
                cancellationReasonState.value = null
                selectedItem = null
            },
            buttonLeftAction = {
                cancellationReasonState.value?.let {
                    seeWorkoutViewModel.cancelExercise(it, CancellationReasonWorkout.BE_INJURED)
                }
                cancellationReasonState.value = null
                selectedItem = null
            },
            buttonRightAction = {
                cancellationReasonState.value?.let {
                    seeWorkoutViewModel.cancelExercise(it, CancellationReasonWorkout.NOT_SUITABLE_FOR_ME)
                }
                cancellationReasonState.value = null
                selectedItem = null
            },
            showCloseIcon = true,
            closeAction = {
                cancellationReasonState.value = null
                selectedItem = null
            }
        ),
        LevelResultScreen.ERROR
    )

    // Dismissing the QR result also clears the reading flag, so the next resume reloads the
    // workout again.
    showLevelResultDialog(
        dialogState.showQrSuccess,
        DialogConfig(
            title = stringResource(R.string.txt_congratulations),
            message = stringResource(R.string.txt_read_correct),
            description = stringResource(R.string.txt_read_qr_success),
            buttonText = stringResource(R.string.btn_txt_it_is_understood),
            buttonAction = {
                seeWorkoutViewModel.dismissQrDialog()
                isReadingQr.value = false
            }
        ),
        LevelResultScreen.SUCCESS
    )

    // The QR error dialog resets the same two states as the success dialog; its try-again button
    // does not start a new read.
    showLevelResultDialog(
        dialogState.showQrError,
        DialogConfig(
            title = stringResource(R.string.txt_ops),
            message = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.txt_read_qr_error) + "\n\n" +
                stringResource(R.string.txt_qr_reading_error_description),
            buttonText = stringResource(R.string.btn_txt_try_again),
            buttonAction = {
                seeWorkoutViewModel.dismissQrDialog()
                isReadingQr.value = false
            }
        ),
        LevelResultScreen.ERROR
    )

    // Confirm passes no exercise; the only shown calls that pick one are the
    // showDeleteExerciseDialog calls in the exercise menus. The delete runs in the composition
    // scope.
    ClosableDialog(
        dialogState.showDeleteExercise,
        { seeWorkoutViewModel.dismissDeleteDialog() },
        stringResource(R.string.txt_delete_exersice_title),
        ResultType.WARNING,
        stringResource(R.string.txt_delete_exersice_descrip),
        "",
        stringResource(R.string.btn_txt_continue).uppercase(),
        { coroutineScope.launch { seeWorkoutViewModel.deleteExercise() } },
        stringResource(R.string.btn_txt_cancel).uppercase(),
        { seeWorkoutViewModel.dismissDeleteDialog() }
    )

    // Same confirmation flow as the exercise delete, with superserie text and deleteSuperSerie as
    // the action.
    ClosableDialog(
        dialogState.showDeleteSuperSerie,
        { seeWorkoutViewModel.dismissDeleteDialog() },
        stringResource(R.string.txt_delete_exersice_title),
        ResultType.WARNING,
        stringResource(R.string.txt_delete_superserie_descrip),
        "",
        stringResource(R.string.btn_txt_continue).uppercase(),
        { coroutineScope.launch { seeWorkoutViewModel.deleteSuperSerie() } },
        stringResource(R.string.btn_txt_cancel).uppercase(),
        { seeWorkoutViewModel.dismissDeleteDialog() }
    )

    // Drawn over the whole screen while a machine sync is running.
    SyncOverlay(dialogState.isSyncing, primaryColor)

    ClosableDialog(
        dialogState.showSyncSuccess,
        { seeWorkoutViewModel.dismissSyncSuccess() },
        stringResource(R.string.txt_sync_sucess),
        ResultType.SUCCESS,
        stringResource(R.string.txt_sync_sucess_description),
        "",
        stringResource(R.string.btn_txt_accept).uppercase(),
        { seeWorkoutViewModel.dismissSyncSuccess() }
    )

    // Both closing paths close the sync dialog and refresh the workout with the assigned origin.
    ClosableDialog(
        dialogState.showSyncNoChanges,
        {
            seeWorkoutViewModel.closeSyncDialog()
            seeWorkoutViewModel.refreshWorkout(WorkoutMobileOrigin.ASSIGNED)
        },
        stringResource(R.string.txt_sync_data_ok),
        ResultType.SUCCESS,
        stringResource(R.string.txt_dialog_notification_description),
        "",
        stringResource(R.string.btn_txt_accept).uppercase(),
        {
            seeWorkoutViewModel.closeSyncDialog()
            seeWorkoutViewModel.refreshWorkout(WorkoutMobileOrigin.ASSIGNED)
        }
    )

    // workoutAssigned is a pair: the first value opens this dialog, and the second string is
    // passed on when the user confirms and navigates.
    ClosableDialog(
        assignedState.workoutAssigned.first,
        { workoutViewModel.dismissDialogs() },
        stringResource(R.string.txt_congratulations),
        ResultType.SUCCESS,
        stringResource(R.string.txt_workout_assigned),
        stringResource(R.string.txt_msg_workout_assigned),
        stringResource(R.string.btn_txt_it_is_understood),
        {
            workoutViewModel.dismissDialogs()
            onClickNavToWorkoutAssigned(assignedState.workoutAssigned.second)
        }
    )

    // Yes dismisses and calls assignWorkout again with the same workout id; No and closing only
    // dismiss.
    ClosableDialog(
        assignedState.showAlreadyHaveWorkout,
        { workoutViewModel.dismissDialogs() },
        stringResource(R.string.txt_warning),
        ResultType.WARNING,
        stringResource(R.string.txt_already_have_a_workout),
        stringResource(R.string.txt_already_have_a_workout_msg),
        stringResource(R.string.btn_txt_yes),
        {
            workoutViewModel.dismissDialogs()
            workoutViewModel.assignWorkout(seeWorkoutViewModel.workoutId)
        },
        stringResource(R.string.btn_txt_no),
        { workoutViewModel.dismissDialogs() }
    )

    // Unlike the booking error dialog, try again here only dismisses and does not repeat the
    // assignment.
    ClosableDialog(
        assignedState.showError,
        { workoutViewModel.dismissDialogs() },
        stringResource(R.string.txt_ops),
        ResultType.ERROR,
        stringResource(R.string.txt_something_didnt_go_well),
        String.format(
            "%s\n\n%s",
            stringResource(R.string.msg_impossible_to_perform_the_action),
            stringResource(R.string.msg_remember_connection_status)
        ),
        stringResource(R.string.btn_txt_try_again),
        { workoutViewModel.dismissDialogs() }
    )

    // Keyed on Unit, so onDispose runs once when this function leaves composition. It unregisters
    // the receiver, reports any failure and then tells the view model the screen is gone.
    DisposableEffect(Unit) {
        onDispose {
            try {
                context.unregisterReceiver(receiver)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            seeWorkoutViewModel.onScreenDisposed()
        }
    }

    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // Skipping the reload while the QR reader is open keeps the workout as it is; the flag
            // is cleared when a QR result dialog is dismissed.
            if (!isReadingQr.value) {
                seeWorkoutViewModel.reloadWorkout()
            }
            // Registered on every resume, so each pause needs the unregister below to keep
            // registrations from piling up.
            context.registerReceiver(
                receiver,
                IntentFilter("com.example.fitapp.NEW_EXERCISE_MACHINE_INTEGRATION")
            )
        }
        // Unregistering can throw when no matching registration exists, so the failure is passed
        // to the crash reporter instead of crashing the pause.
        if (event == Lifecycle.Event.ON_PAUSE) {
            try {
                context.unregisterReceiver(receiver)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    // The system back always leaves with false and does not clear a selected row first.
    BackHandler {
        onBackPressed(false)
    }
}
