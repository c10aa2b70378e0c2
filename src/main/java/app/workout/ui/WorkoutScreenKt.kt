/*
 * Hosts the booking-workout screen in Compose: a modal bottom sheet whose content depends on which
 * item's options were opened, the workout list (or a loading indicator) underneath, and a stack of
 * dialogs drawn on top. Two view-model state flows drive it. workoutUiState decides between
 * loading, list and leaving. dialogUiState decides which error, sync, QR and delete dialogs are
 * visible. Local remembered holders such as sheetOptions, createBlockConfig, editSuperSetConfig,
 * cancellationReason, multipleAction and isReadingQr are handed to the action objects and read
 * back by the dialogs, so a tap in the sheet or list shows up here as a dialog. A broadcast
 * receiver is registered on resume and unregistered on pause so that machine-integration events
 * reload the workout.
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import app.workout.coroutines.BookingWorkoutViewModel
import app.workout.edit.BlockNameDialog
import app.workout.edit.CreateAndEditBlockConfig
import app.workout.edit.EditSuperSerieDialog
import app.workout.edit.EditSuperSerieResult
import app.workout.edit.EditSuperSetConfig
import app.workout.edit.SyncOverlay
import app.ui.LoadingIndicator
import kotlinx.coroutines.flow.asStateFlow
import app.workout.screens.WorkoutListScreen
import app.ui.dialog.AcceptCancelDialog
import app.ui.dialog.DialogConfig
import app.ui.dialog.LevelResultDialog
import app.ui.dialog.LevelResultOptionsDialog
import app.ui.dialog.MultipleAnswerDialog
import app.ui.dialog.ResultType
import com.zalnerix.workout.utils.CancellationReasonState
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import com.zalnerix.workout.utils.OptionsBottomSheet
import com.zalnerix.workout.utils.SheetOption
import rating.dialog.RatingDialog
import rating.dialog.RatingDialogConfig
import app.workout.coroutines2.MultipleActionRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExerciseLauncher(
    bookingWorkoutViewModel: BookingWorkoutViewModel,
    onBackPressed: (Boolean) -> Unit,
    openAddOrReplaceExercise: (WorkoutExerciseItem) -> Unit,
    openAddOrReplaceExerciseInSuperSet: (WorkoutSuperSerieItem, WorkoutExerciseItem) -> Unit,
    openShowExercise: (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit,
    openReorderWorkout: (WorkoutDataDto) -> Unit,
    openReorderSuperSerie: (WorkoutSuperSerieItem) -> Unit,
    onCloneLoad: (Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>?, WorkoutSuperSerieItem?) -> Unit,
    onClickReadQR: () -> Unit
) {
    // Reading .value from either state inside this function subscribes the composition, so any
    // change in the view model's state recomposes the sheet, list and dialogs together.
    val workoutState = bookingWorkoutViewModel.workoutUiState.asStateFlow().collectAsState()
    val dialogState = bookingWorkoutViewModel.dialogUiState.asStateFlow().collectAsState()
    // The sheet starts hidden; sheetState is passed into the sheet and list actions, which are the
    // code that shows and hides it.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    val configuration = bookingWorkoutViewModel.customAppConfiguration
    val colorPrimary = configuration.getPrimaryColorValue()
    val primaryColorInt = configuration.getPrimaryColorInt()
    val trainingImageUrl = configuration.getTrainingImageUrl()

    // These holders are created with remember, so they persist across recompositions but are lost
    // if the composable leaves composition. Each is shared between the action objects that write
    // it and the dialogs further down that read it.
    val sheetOptions = remember { mutableStateOf(ElementsToSheetModalOptions()) }
    val createBlockConfig = remember { mutableStateOf(CreateAndEditBlockConfig(false)) }
    val editSuperSetConfig = remember { mutableStateOf(EditSuperSetConfig()) }
    val showFinishRating = remember { mutableStateOf(false) }
    val cancellationReason = remember { mutableStateOf<CancellationReasonState?>(null) }
    val showValidateWarning = remember { mutableStateOf(false) }
    // A non-null value marks a pending multi-item action; every exit from the cancellation dialog
    // resets it to null.
    val multipleAction = remember { mutableStateOf<MultipleActionRequest?>(null) }
    // While true, the ON_RESUME handler skips resumeWorkout; both QR result dialogs set it back to
    // false.
    val isReadingQr = remember { mutableStateOf(false) }

    val composableScope = rememberCoroutineScope()

    val superSerieLabel = stringResource(R.string.txt_superserie_label)

    val context = LocalContext.current

    // Reloads the workout when a machine integration reports an exercise started from a booking
    val receiver = object : BroadcastReceiver() {
        // Only intents whose "origin" int extra equals the booking origin id trigger a reload. A
        // null intent is ignored, and a missing extra reads as -1.
        override fun onReceive(receiverContext: Context?, intent: Intent?) {
            if (intent != null && intent.getIntExtra("origin", -1) == WorkoutMobileOrigin.FROM_BOOKING.id) {
                bookingWorkoutViewModel.reloadWorkout()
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
                // The sheet body is picked by the runtime type of the last requested menu; any
                // other value leaves the sheet empty.
                when (sheetOptions.value) {
                    is ElementsToSheetModalOptions.WorkoutOptionMenu -> {
                        // True when at least one top-level item is an exercise or a super serie. A
                        // workout holding only blocks gives false.
                        val hasExercises = workoutState.value.items.any { item ->
                            item.type == WorkoutItemType.EXERCISE || item.type == WorkoutItemType.SUPERSERIES
                        }
                        // The fourth flag is true only with two or more top-level items; for
                        // example, one item gives false and three give true.
                        OptionsBottomSheet(
                            ElementsToSheetModalOptions.workoutOptions(
                                true,
                                false,
                                hasExercises,
                                workoutState.value.items.size >= 2
                            ),
                            AddOptionsSheetAction(
                                composableScope,
                                openAddOrReplaceExercise,
                                openReorderWorkout,
                                bookingWorkoutViewModel,
                                sheetState,
                                createBlockConfig,
                                multipleAction
                            )
                        )
                    }
                    is ElementsToSheetModalOptions.BlockOptionMenu -> {
                        // A block's menu is fixed: edit and delete are always offered.
                        OptionsBottomSheet(
                            mapOf(SheetOption.EDIT to true, SheetOption.DELETE to true),
                            BlockOptionsSheetAction(
                                composableScope,
                                bookingWorkoutViewModel,
                                sheetState,
                                sheetOptions,
                                createBlockConfig
                            )
                        )
                    }
                    is ElementsToSheetModalOptions.ExerciseOptionMenu -> {
                        // Cloning a load from another exercise is enabled when the workout holds
                        // any exercise or super serie, counted the same way as in the workout
                        // menu.
                        val hasExercises = workoutState.value.items.any { item ->
                            item.type == WorkoutItemType.EXERCISE || item.type == WorkoutItemType.SUPERSERIES
                        }
                        // linkedMapOf keeps insertion order, so iterating the map yields the
                        // options in exactly the order written here.
                        OptionsBottomSheet(
                            linkedMapOf(
                                SheetOption.SHOW_DETAILS to true,
                                SheetOption.CLONE_LOAD_OTHER_EXERCISE to hasExercises,
                                SheetOption.VALIDATE to true,
                                SheetOption.CANCEL to true,
                                SheetOption.REPLACE to true,
                                SheetOption.DELETE to true
                            ),
                            ExerciseOptionsSheetAction(
                                composableScope,
                                openShowExercise,
                                bookingWorkoutViewModel,
                                openAddOrReplaceExercise,
                                sheetState,
                                sheetOptions,
                                cancellationReason,
                                onCloneLoad
                            )
                        )
                    }
                    is ElementsToSheetModalOptions.SuperSerieOptionMenu -> {
                        // superSerieOptions(true) builds the option map. The action receives
                        // editSuperSetConfig and cancellationReason so that edit and cancel
                        // choices reach the dialogs below.
                        OptionsBottomSheet(
                            ElementsToSheetModalOptions.superSerieOptions(true),
                            SuperSerieOptionsSheetAction(
                                composableScope,
                                openAddOrReplaceExerciseInSuperSet,
                                openReorderSuperSerie,
                                bookingWorkoutViewModel,
                                sheetState,
                                sheetOptions,
                                editSuperSetConfig,
                                cancellationReason
                            )
                        )
                    }
                    is ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu -> {
                        // The cast cannot fail inside this branch; it is spelled out because a
                        // smart cast does not apply to a MutableState property read. For example,
                        // a super serie with two exercises enables cloning, and one with a single
                        // exercise disables it.
                        val hasSeveralExercises =
                            (sheetOptions.value as ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu)
                                .superSerie.exercises.size > 1
                        OptionsBottomSheet(
                            linkedMapOf(
                                SheetOption.SHOW_DETAILS to true,
                                SheetOption.CLONE_LOAD_OTHER_EXERCISE to hasSeveralExercises,
                                SheetOption.VALIDATE to true,
                                SheetOption.CANCEL to true,
                                SheetOption.REPLACE to true,
                                SheetOption.DELETE to true
                            ),
                            ExerciseInSuperSerieOptionsSheetAction(
                                composableScope,
                                openShowExercise,
                                openAddOrReplaceExerciseInSuperSet,
                                bookingWorkoutViewModel,
                                sheetState,
                                sheetOptions,
                                cancellationReason,
                                onCloneLoad
                            )
                        )
                    }
                    else -> {
                    }
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState
    ) {
        // A finished workout renders nothing here and calls onBackPressed(true) during
        // composition. The check at the end of this function also fires for the same state.
        if (workoutState.value.isFinished) {
            onBackPressed(true)
        } else if (workoutState.value.isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.white))
            ) {
                LoadingIndicator(Modifier.align(Alignment.Center), colorPrimary)
            }
        } else {
            // Regional settings and the center's integration permission come straight from the
            // repository on every recomposition of this branch, not from the UI state.
            val settings = bookingWorkoutViewModel.dataRepository.getRegionalConfiguration()
            val isSyncEnabled = dialogState.value.isSyncEnabled
            val activeWorkoutIntegration = bookingWorkoutViewModel.dataRepository.getCenterData()
                .centerPermission.isActiveWorkoutIntegration
            val title = stringResource(R.string.txt_workout)
            val items = workoutState.value.items
            val selectedAction = multipleAction.value
            val workoutHeader = workoutState.value.workoutHeader
            // These remember blocks rebuild their action only when a key changes. The state
            // holders are the same instances on every pass, so in practice only a new
            // onBackPressed lambda forces a rebuild.
            val onBack = remember(multipleAction, onBackPressed) {
                WorkoutBackAction(multipleAction, onBackPressed)
            }
            // Built fresh on every recomposition, unlike the remembered actions around it.
            val onOpenOptions = ShowSheetOptionsAction(sheetState, sheetOptions, composableScope)
            val onMultipleActionChange = remember(multipleAction) {
                MultipleActionChangeAction(multipleAction)
            }
            // The list's bottom content gets the holders it needs to open the sheet, raise the
            // validate warning, start the finish rating and request a cancellation reason.
            val bottomContent = WorkoutListContent(
                colorPrimary,
                primaryColorInt,
                multipleAction,
                workoutState,
                composableScope,
                sheetOptions,
                sheetState,
                bookingWorkoutViewModel,
                showValidateWarning,
                showFinishRating,
                superSerieLabel,
                cancellationReason
            )
            val onEditItem = remember(createBlockConfig, editSuperSetConfig) {
                OpenEditDialogAction(createBlockConfig, editSuperSetConfig)
            }
            // Item-level actions go straight to the view model without any local dialog state.
            val onItemAction = WorkoutItemViewModelAction(bookingWorkoutViewModel)
            val onReadQr = remember(onClickReadQR, isReadingQr) {
                ReadQrAction(isReadingQr, onClickReadQR)
            }
            WorkoutListScreen(
                primaryColor = colorPrimary,
                imageUrl = trainingImageUrl,
                regionalSettings = settings,
                onBack = onBack,
                title = title,
                isSyncEnabled = isSyncEnabled,
                activeWorkoutIntegration = activeWorkoutIntegration,
                items = items,
                showOptionsButton = true,
                onOpenOptions = onOpenOptions,
                multipleAction = selectedAction,
                onMultipleActionChange = onMultipleActionChange,
                bottomContent = bottomContent,
                onShowExercise = openShowExercise,
                workoutHeader = workoutHeader,
                onEditItem = onEditItem,
                onItemAction = onItemAction,
                onReadQr = onReadQr
            )
        }
    }

    // Dismissing or confirming both reset the config to a hidden, non-edit state. Confirming first
    // chooses between renaming the block at blockPosition and creating a new block, based on
    // isEditMode.
    BlockNameDialog(
        createBlockConfig.value.isVisible,
        createBlockConfig.value.isEditMode,
        createBlockConfig.value.blockName,
        colorPrimary,
        primaryColorInt,
        { createBlockConfig.value = CreateAndEditBlockConfig(false) },
        { nameNewBlock: String ->
            if (createBlockConfig.value.isEditMode) {
                bookingWorkoutViewModel.editBlockName(nameNewBlock, createBlockConfig.value.blockPosition)
            } else {
                bookingWorkoutViewModel.createBlock(nameNewBlock)
            }
            createBlockConfig.value = CreateAndEditBlockConfig(false)
        }
    )

    // A null super serie name reaches the dialog as an empty string. The dismiss callback replaces
    // the config with a default one to hide it.
    EditSuperSerieDialog(
        editSuperSetConfig.value.isVisible,
        { editSuperSetConfig.value = EditSuperSetConfig() },
        editSuperSetConfig.value.superSerieName ?: "",
        editSuperSetConfig.value.rounds,
        editSuperSetConfig.value.rest,
        colorPrimary,
        primaryColorInt,
        { result: EditSuperSerieResult ->
            val superSerieId = editSuperSetConfig.value.superSerieId
            // The id is captured before the config is reset on the next line, because the reset
            // replaces the holder's value with a default config.
            bookingWorkoutViewModel.editSuperSerie(result, superSerieId)
            editSuperSetConfig.value = EditSuperSetConfig()
        }
    )

    // Visible when either state reports an error. The message prefers the workout error, then the
    // dialog error, then a fallback about connection status. For example, a null workout message
    // with dialog message "X" shows "X". The retry button closes the dialog, then leaves the
    // screen if the workout itself failed, otherwise refreshes it.
    LevelResultDialog(
        workoutState.value.hasError || dialogState.value.hasError,
        DialogConfig(
            title = stringResource(R.string.txt_ops),
            subtitle = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.msg_impossible_to_perform_the_action),
            message = (workoutState.value.errorMessage ?: dialogState.value.errorMessage)
                ?: stringResource(R.string.msg_remember_connection_status),
            firstButtonText = stringResource(R.string.btn_txt_try_again),
            onFirstButtonClick = {
                bookingWorkoutViewModel.closeErrorDialog()
                if (workoutState.value.hasError) {
                    onBackPressed(false)
                } else {
                    bookingWorkoutViewModel.refreshWorkout()
                }
            }
        ),
        LevelResultScreen.ERROR
    )

    // Both buttons resubmit the same pending exercises; the boolean picks overwriting (true) or
    // creating new ones (false).
    LevelResultDialog(
        dialogState.value.showExistingExercise,
        DialogConfig(
            title = stringResource(R.string.txt_warning),
            subtitle = stringResource(R.string.txt_existing_exercise),
            description = stringResource(R.string.txt_existing_exercise_des),
            firstButtonText = stringResource(R.string.btn_yes_overwrite),
            secondButtonText = stringResource(R.string.btn_no_create_new),
            onFirstButtonClick = {
                bookingWorkoutViewModel.addExistingExercises(dialogState.value.existingExercises, true)
            },
            onSecondButtonClick = {
                bookingWorkoutViewModel.addExistingExercises(dialogState.value.existingExercises, false)
            }
        ),
        LevelResultScreen.WARNING
    )

    // Three answers follow a finish request with unvalidated exercises. The first replaces
    // workoutExercises with the validator's result and then opens the rating. The second opens the
    // rating without validating. The third just closes the warning and keeps the session going.
    MultipleAnswerDialog(
        showValidateWarning.value,
        { showValidateWarning.value = false },
        stringResource(R.string.txt_warning),
        ResultType.WARNING,
        stringResource(R.string.txt_exercises_not_validated),
        stringResource(R.string.txt_want_to_validate_them),
        stringResource(R.string.txt_answer_validate_all_exercise),
        {
            val exercises = bookingWorkoutViewModel.workoutExercises
            bookingWorkoutViewModel.workoutExercises =
                bookingWorkoutViewModel.exerciseValidator.validateAll(exercises)
            showValidateWarning.value = false
            showFinishRating.value = true
        },
        stringResource(R.string.txt_answer_finish_without_validating),
        {
            showValidateWarning.value = false
            showFinishRating.value = true
        },
        stringResource(R.string.txt_answer_continue_session),
        { showValidateWarning.value = false }
    )

    // Submitting finishes the workout with the rating only when it is positive. For example, 0
    // becomes null and 4 stays 4. The second callback finishes without a rating, and the third
    // only hides the dialog without finishing.
    RatingDialog(
        showFinishRating.value,
        RatingDialogConfig(
            stringResource(R.string.txt_almost_done),
            stringResource(R.string.txt_tell_us_to_help),
            stringResource(R.string.txt_question_training_finished),
            { rating: Int ->
                showFinishRating.value = false
                bookingWorkoutViewModel.finishWorkout(if (rating > 0) rating else null)
            },
            {
                showFinishRating.value = false
                bookingWorkoutViewModel.finishWorkout(null)
            },
            { showFinishRating.value = false }
        ),
        colorPrimary,
        primaryColorInt
    )

    // Shown while a cancellation reason state is pending. Each of the three buttons maps to one
    // cancellation reason. Every exit, including dismiss, clears both the pending reason and
    // multipleAction, so the dialog closes and no multi-item action stays selected.
    LevelResultOptionsDialog(
        cancellationReason.value != null,
        DialogConfig(
            title = stringResource(R.string.txt_ops),
            subtitle = stringResource(R.string.txt_tell_us_to_help),
            description = stringResource(R.string.txt_cancel_exercise_reason),
            firstButtonText = stringResource(R.string.txt_event_cancel_dialog_op_one),
            secondButtonText = stringResource(R.string.txt_event_cancel_dialog_op_two),
            thirdButtonText = stringResource(R.string.txt_event_cancel_dialog_op_three),
            onFirstButtonClick = {
                val reasonState = cancellationReason.value
                if (reasonState != null) {
                    // The null check is needed because the value is read from mutable state at
                    // click time, not when the dialog was composed.
                    bookingWorkoutViewModel.cancelExercise(
                        reasonState,
                        CancellationReasonWorkout.LACK_OF_MATERIAL_OR_SPACE
                    )
                }
                cancellationReason.value = null
                multipleAction.value = null
            },
            onSecondButtonClick = {
                val reasonState = cancellationReason.value
                if (reasonState != null) {
                    bookingWorkoutViewModel.cancelExercise(reasonState, CancellationReasonWorkout.BE_INJURED)
                }
                cancellationReason.value = null
                multipleAction.value = null
            },
            onThirdButtonClick = {
                val reasonState = cancellationReason.value
                if (reasonState != null) {
                    bookingWorkoutViewModel.cancelExercise(
                        reasonState,
                        CancellationReasonWorkout.NOT_SUITABLE_FOR_ME
                    )
                }
                cancellationReason.value = null
                multipleAction.value = null
            },
            isCancelable = true,
            onDismiss = {
                cancellationReason.value = null
                multipleAction.value = null
            }
        ),
        LevelResultScreen.ERROR
    )

    // Covers the screen while a sync is in progress, drawn after the dialogs above so it sits on
    // top of them.
    SyncOverlay(dialogState.value.isSyncing, colorPrimary)

    AcceptCancelDialog(
        isVisible = dialogState.value.showSyncSuccess,
        title = stringResource(R.string.txt_sync_sucess),
        description = stringResource(R.string.txt_sync_sucess_description),
        acceptText = stringResource(R.string.btn_txt_accept).uppercase(),
        onAccept = { bookingWorkoutViewModel.hideSyncSuccessDialog() },
        color = colorPrimary
    )

    // Accepting closes the dialog and then asks the view model to refresh the integration with the
    // booking origin.
    AcceptCancelDialog(
        isVisible = dialogState.value.showSyncDataOk,
        title = stringResource(R.string.txt_sync_data_ok),
        description = stringResource(R.string.txt_dialog_notification_description),
        acceptText = stringResource(R.string.btn_txt_accept).uppercase(),
        onAccept = {
            bookingWorkoutViewModel.closeSyncDataDialog()
            bookingWorkoutViewModel.refreshIntegration(WorkoutMobileOrigin.FROM_BOOKING)
        },
        color = colorPrimary
    )

    // The success and error QR dialogs close the same way. Each refreshes the workout, hides the
    // result and clears isReadingQr, so the next resume calls resumeWorkout again.
    LevelResultDialog(
        dialogState.value.showQrSuccess,
        DialogConfig(
            title = stringResource(R.string.txt_congratulations),
            subtitle = stringResource(R.string.txt_read_correct),
            description = stringResource(R.string.txt_read_qr_success),
            firstButtonText = stringResource(R.string.btn_txt_it_is_understood),
            onFirstButtonClick = {
                bookingWorkoutViewModel.refreshWorkout()
                bookingWorkoutViewModel.hideQrResultDialog()
                isReadingQr.value = false
            }
        ),
        LevelResultScreen.SUCCESS
    )

    LevelResultDialog(
        dialogState.value.showQrError,
        DialogConfig(
            title = stringResource(R.string.txt_ops),
            subtitle = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.txt_read_qr_error),
            message = stringResource(R.string.txt_qr_reading_error_description),
            firstButtonText = stringResource(R.string.btn_txt_try_again),
            onFirstButtonClick = {
                bookingWorkoutViewModel.refreshWorkout()
                bookingWorkoutViewModel.hideQrResultDialog()
                isReadingQr.value = false
            }
        ),
        LevelResultScreen.ERROR
    )

    // The exercise and super serie delete dialogs share the same itemToDelete and delete path and
    // differ only in their description text. The dialog is hidden whether or not an item was
    // pending.
    AcceptCancelDialog(
        isVisible = dialogState.value.showDeleteExercise,
        title = stringResource(R.string.txt_delete_exersice_title),
        description = stringResource(R.string.txt_delete_exersice_descrip),
        acceptText = stringResource(R.string.btn_txt_continue).uppercase(),
        cancelText = stringResource(R.string.btn_txt_cancel).uppercase(),
        onAccept = {
            val itemToDelete = dialogState.value.itemToDelete
            if (itemToDelete != null) {
                bookingWorkoutViewModel.deleteItem(itemToDelete)
            }
            bookingWorkoutViewModel.hideDeleteDialog()
        },
        onCancel = { bookingWorkoutViewModel.hideDeleteDialog() },
        color = colorPrimary
    )

    AcceptCancelDialog(
        isVisible = dialogState.value.showDeleteSuperSerie,
        title = stringResource(R.string.txt_delete_exersice_title),
        description = stringResource(R.string.txt_delete_superserie_descrip),
        acceptText = stringResource(R.string.btn_txt_continue).uppercase(),
        cancelText = stringResource(R.string.btn_txt_cancel).uppercase(),
        onAccept = {
            val itemToDelete = dialogState.value.itemToDelete
            if (itemToDelete != null) {
                bookingWorkoutViewModel.deleteItem(itemToDelete)
            }
            bookingWorkoutViewModel.hideDeleteDialog()
        },
        onCancel = { bookingWorkoutViewModel.hideDeleteDialog() },
        color = colorPrimary
    )

    // Keyed on Unit, so it runs once while this composable stays in composition and captures the
    // receiver instance from that first composition. The lambda's last expression must be the
    // DisposableEffectResult.
    DisposableEffect(Unit) {
        BookingWorkoutDisposable(bookingWorkoutViewModel, context, receiver)
    }

    // Resume and pause bracket the receiver's registration, so integration broadcasts are handled
    // only while the screen is in the foreground.
    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // The workout is not resumed while returning from a QR read; the QR result dialogs
            // refresh it instead.
            if (!isReadingQr.value) {
                bookingWorkoutViewModel.resumeWorkout()
            }
            context.registerReceiver(
                receiver,
                IntentFilter("com.Zaltalin.TgApp.NEW_EXERCISE_MACHINE_INTEGRATION")
            )
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The exception is sent to Crashlytics instead of crashing the screen.
            try {
                context.unregisterReceiver(receiver)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    // The system back gesture always leaves with false, unlike the toolbar back, which goes
    // through WorkoutBackAction with multipleAction.
    BackHandler {
        onBackPressed(false)
    }

    // Runs on every composition while the workout is finished, clearing the view model's workout
    // and then leaving with false.
    if (workoutState.value.isFinished) {
        bookingWorkoutViewModel.clearWorkout()
        onBackPressed(false)
    }
}
