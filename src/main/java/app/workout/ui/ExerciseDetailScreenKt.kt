/*
 * Builds the exercise detail screen. It collects the view model's UI state and its event state,
 * draws the exercise and its series inside a modal bottom sheet layout, and stacks dialogs on top
 * that are driven by the event flags. Tapping an options button stores a BlockOptionsMenu and
 * shows the sheet, whose content depends on that menu's subtype. Each option then either calls the
 * view model, navigates through a callback, opens the serie editor by writing braroViaConfig, or
 * raises the cancel dialog. QR scan results and machine broadcasts both reach the view model
 * through its viewModelScope, and resume, pause and disposal switch the machine integration flag
 * and the receiver on and off.
 */
package app.workout.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.compose.rememberLauncherForActivityResult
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import alerts.InfoDialog
import alerts.LoadingDialog
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog
import app.workout.coroutines2.DetailExerciseEditableViewModel
import app.workout.detail.ExerciseDetailContent
import app.workout.detail.ExerciseSeriesSection
import app.workout.edit.BraroViaConfig
import app.workout.edit.WorkoutEditScreen
import app.workout.options.BlockOption
import app.workout.options.BlockOptionsMenu
import app.workout.options.WorkoutOptionsSheet
import com.Zaltalin.TgApp.R
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import kotlinx.coroutines.launch
import ui.slider.Duration

/**
 * isCloneSerie removes ADD_SERIE and CANCEL_EXERCISE from the exercise menus and is passed on to
 * save and sync. Each onClickBack from this screen hands back initialExercise, not the edited
 * exercise in uiState.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExerciseDetailScreen(
    onClickBack: (WorkoutExerciseItem) -> Unit,
    detailExerciseEditableViewModel: DetailExerciseEditableViewModel,
    isCloneSerie: Boolean = false,
    isHistoricalEnabled: Boolean = true,
    onClickNavToCloneSerie: (WorkoutSeries) -> Unit,
    onClickNavToHistorical: (String, String) -> Unit,
    onClickNavToTimeControl: (Duration) -> Unit
) {
    // Delegated state, so every new uiState value recomposes the screen. Its exercise can be null,
    // in which case initialExercise is shown instead, both here and in the series section.
    val uiState by detailExerciseEditableViewModel.uiState
        .collectAsState()
    // Kept as a State and read through event.value by every dialog below. A dialog stays visible
    // while its flag is true, and its buttons call dismissDialogs to clear the flags.
    val event = detailExerciseEditableViewModel.eventState
        .collectAsState()
    val centerRepository = detailExerciseEditableViewModel.centerRepository
    // Shared by the detail content, the series editor and nothing else here, so both show values
    // with the same regional settings.
    val regionalConfigurationDataSettings = centerRepository.getRegionalConfiguration()
    // Taken from initialExercise rather than from uiState, so a refreshed exercise does not change
    // whether the screen is treated as a superserie.
    val isSuperSerie =
        detailExerciseEditableViewModel.initialExercise.type == WorkoutItemType.EXERCISE_IN_SUPERSERIE
    // Both colors go to the content as they are, and to WorkoutEditScreen as ARGB values widened
    // to Long.
    val primaryColor = centerRepository.customAppRepository.getPrimaryColorValue()
    val secondaryColor = centerRepository.customAppRepository.getSecondaryColorValue()

    // Controls the cancel-exercise dialog. CANCEL_EXERCISE sets it; the close icon clears it, and
    // so does the completion of any cancel reason.
    var showDialog by remember { mutableStateOf(false) }
    // A default BraroViaConfig means no serie is being edited. It is written back to close the
    // editor, both on dismiss and after saving.
    val braroViaConfig = remember { mutableStateOf(BraroViaConfig()) }
    // The sheet starts hidden. show and hide are suspend calls, so every call to them is launched
    // in scope.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // A plain BlockOptionsMenu matches none of the subtypes in the sheet's when, so until an
    // options button is tapped the sheet content is an empty Box.
    val optionsMenu = remember { mutableStateOf(BlockOptionsMenu()) }
    // Tied to the composition and used only for sheet animations. View model work is launched in
    // viewModelScope instead.
    val scope = rememberCoroutineScope()

    // The scan result is ignored when its contents are null or blank, as on a cancelled scan, so
    // readQrCode only ever sees a non-blank code.
    val contractLauncher = rememberLauncherForActivityResult(ScanContract()) { result ->
        val contents = result.contents
        if (!contents.isNullOrBlank()) {
            // viewModelScope lives as long as the view model, so the QR read is not cut short if
            // this composition goes away while it runs.
            detailExerciseEditableViewModel.viewModelScope.launch {
                detailExerciseEditableViewModel.readQrCode(contents)
            }
        }
    }

    // When false, SHOW_HISTORY is left out of every exercise menu, and the content is told the
    // integration is inactive.
    val workoutPreference =
        centerRepository.getCenterInfo().centerPermission.isActiveWorkoutIntegration

    // The same context must be used for registerReceiver and unregisterReceiver, so both calls
    // below use this one.
    val context = LocalContext.current

    // Reloads the exercise when a training machine reports data for this same exercise. One
    // receiver for the screen's life, so the one registered on resume is the one unregistered.
    val broadcastReceiver = remember { object : BroadcastReceiver() {
        override fun onReceive(receiverContext: Context?, intent: Intent?) {
            // Both extras must match the view model. Missing extras read as -1, so a broadcast
            // without them matches only if the ids are -1. Example: with origin.id 3 and
            // idExercise 42, a broadcast carrying origin 3 and idExercise 7 is ignored.
            if (intent != null &&
                intent.getIntExtra("origin", -1) == detailExerciseEditableViewModel.origin.id &&
                intent.getIntExtra("idExercise", -1) == detailExerciseEditableViewModel.exerciseArgs.idExercise
            ) {
                detailExerciseEditableViewModel.viewModelScope.launch {
                    detailExerciseEditableViewModel.refreshExercise()
                }
            }
        }
    } }
    // unregisterReceiver throws on a receiver that is not registered. This flag stops the pause
    // and the dispose paths from both unregistering the same receiver.
    val isReceiverRegistered = remember { mutableStateOf(false) }

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .background(Color.White, RectangleShape)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Picks the sheet content from the menu stored by the last onClickOptions. Each
                // branch hides the sheet before it acts on the chosen option.
                when (optionsMenu.value) {
                    is BlockOptionsMenu.Edit -> {
                        // A missing exercise counts as 0 series. CLONE_SERIE is flagged true only
                        // for 2 or more series, so with a single serie it is flagged false.
                        val size = uiState.exercise?.series?.size ?: 0
                        WorkoutOptionsSheet(
                            mapOf(
                                BlockOption.EDIT to true,
                                BlockOption.CLONE_SERIE to (size > 1)
                            )
                        ) { option ->
                            scope.launch { sheetState.hide() }
                            // optionsMenu is read again when the option is clicked. If it was
                            // replaced by another subtype in the meantime, the cast gives null and
                            // the click does nothing.
                            val menu = optionsMenu.value as? BlockOptionsMenu.Edit
                            if (menu != null) {
                                when (option) {
                                    // Writing the config stored in the menu drives the
                                    // WorkoutEditScreen below, which opens the editor for that
                                    // serie.
                                    BlockOption.EDIT -> braroViaConfig.value = menu.braroViaConfig
                                    BlockOption.CLONE_SERIE -> onClickNavToCloneSerie(menu.serie)
                                    else -> {}
                                }
                            }
                        }
                    }

                    is BlockOptionsMenu.Exercise -> {
                        // LinkedHashMap keeps the options in the order they are added here, unlike
                        // the mapOf used in the other branches.
                        val options = LinkedHashMap<BlockOption, Boolean>()
                        // Clone mode gets the same menu minus CANCEL_EXERCISE.
                        if (!isCloneSerie) {
                            if (workoutPreference) {
                                options[BlockOption.SHOW_HISTORY] = true
                            }
                            options[BlockOption.TIMER_CONTROL] = true
                            options[BlockOption.CANCEL_EXERCISE] = true
                        } else {
                            if (workoutPreference) {
                                options[BlockOption.SHOW_HISTORY] = true
                            }
                            options[BlockOption.TIMER_CONTROL] = true
                        }
                        WorkoutOptionsSheet(options) { option ->
                            scope.launch { sheetState.hide() }
                            when (option) {
                                // The exercise id is sent as a String, together with the exercise
                                // name, as the two arguments onClickNavToHistorical expects.
                                BlockOption.SHOW_HISTORY -> onClickNavToHistorical(
                                    detailExerciseEditableViewModel.exerciseArgs.idExercise.toString(),
                                    detailExerciseEditableViewModel.exerciseName
                                )
                                BlockOption.TIMER_CONTROL ->
                                    onClickNavToTimeControl(detailExerciseEditableViewModel.timeControl)
                                // Only raises the flag; the cancel dialog near the end of this
                                // function reads it.
                                BlockOption.CANCEL_EXERCISE -> showDialog = true
                                else -> {}
                            }
                        }
                    }

                    is BlockOptionsMenu.EditDelete -> {
                        val size = uiState.exercise?.series?.size ?: 0
                        // CLONE_SERIE and DELETE share this flag, so the last remaining serie can
                        // never be deleted. Example: 2 series gives true for both, 1 serie gives
                        // false for both.
                        val hasSeveralSeries = size > 1
                        WorkoutOptionsSheet(
                            mapOf(
                                BlockOption.EDIT to true,
                                BlockOption.CLONE_SERIE to hasSeveralSeries,
                                BlockOption.DELETE to hasSeveralSeries
                            )
                        ) { option ->
                            scope.launch { sheetState.hide() }
                            val menu = optionsMenu.value as? BlockOptionsMenu.EditDelete
                            if (menu != null) {
                                when (option) {
                                    BlockOption.EDIT -> braroViaConfig.value = menu.braroViaConfig
                                    BlockOption.CLONE_SERIE -> onClickNavToCloneSerie(menu.serie)
                                    // Called directly rather than launched, unlike updateSerie and
                                    // readQrCode.
                                    BlockOption.DELETE -> detailExerciseEditableViewModel.deleteSerie(menu.serie)
                                    else -> {}
                                }
                            }
                        }
                    }

                    is BlockOptionsMenu.ExerciseAddSerie -> {
                        val options = LinkedHashMap<BlockOption, Boolean>()
                        if (!isCloneSerie) {
                            // No more series can be added once the exercise has 50
                            val series = uiState.exercise?.series
                            // Missing series count as room to add. Example: null or 49 series give
                            // true; 50 or more give false.
                            val canAddSerie = !(series != null && series.size >= 50)
                            options[BlockOption.ADD_SERIE] = canAddSerie
                            if (workoutPreference) {
                                options[BlockOption.SHOW_HISTORY] = true
                            }
                            options[BlockOption.TIMER_CONTROL] = true
                            options[BlockOption.CANCEL_EXERCISE] = true
                        } else {
                            if (workoutPreference) {
                                options[BlockOption.SHOW_HISTORY] = true
                            }
                            options[BlockOption.TIMER_CONTROL] = true
                        }
                        WorkoutOptionsSheet(options) { option ->
                            scope.launch { sheetState.hide() }
                            when (option) {
                                // A plain call; the new serie shows up through uiState.
                                BlockOption.ADD_SERIE -> detailExerciseEditableViewModel.addSerie()
                                BlockOption.SHOW_HISTORY -> onClickNavToHistorical(
                                    detailExerciseEditableViewModel.exerciseArgs.idExercise.toString(),
                                    detailExerciseEditableViewModel.exerciseName
                                )
                                BlockOption.TIMER_CONTROL ->
                                    onClickNavToTimeControl(detailExerciseEditableViewModel.timeControl)
                                BlockOption.CANCEL_EXERCISE -> showDialog = true
                                else -> {}
                            }
                        }
                    }

                    else -> {}
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState
    ) {
        // Loading comes from uiState, while the dialog-style loader further down uses the event
        // state.
        val isLoading = uiState.loading
        // onClickOptions here and in the series section both store the menu and then show the
        // sheet, so the sheet's content is always set before it opens.
        ExerciseDetailContent(
            isHistoricalEnabled = isHistoricalEnabled,
            isLoading = isLoading,
            primaryColor = primaryColor,
            settings = regionalConfigurationDataSettings,
            exercise = uiState.exercise ?: detailExerciseEditableViewModel.initialExercise,
            isSuperSerie = isSuperSerie,
            hasChanges = uiState.hasChanges,
            isWorkoutIntegrationActive = workoutPreference,
            onClickStart = { detailExerciseEditableViewModel.startExercise() },
            onClickFinish = { detailExerciseEditableViewModel.finishExercise() },
            onClickBack = { onClickBack(detailExerciseEditableViewModel.initialExercise) },
            onClickScanQr = { contractLauncher.launch(ScanOptions()) },
            onClickSave = { detailExerciseEditableViewModel.saveExercise(isCloneSerie) },
            onClickBraroVia = { config -> braroViaConfig.value = config },
            onClickOptions = { menu ->
                optionsMenu.value = menu
                scope.launch { sheetState.show() }
            },
            onClickHistorical = {
                onClickNavToHistorical(
                    detailExerciseEditableViewModel.exerciseArgs.idExercise.toString(),
                    detailExerciseEditableViewModel.exerciseName
                )
            },
            content = {
                ExerciseSeriesSection(
                    isCloneSerie = isCloneSerie,
                    isSuperSerie = isSuperSerie,
                    isHistoricalEnabled = isHistoricalEnabled,
                    primaryColor = primaryColor,
                    secondaryColor = secondaryColor,
                    exercise = uiState.exercise ?: detailExerciseEditableViewModel.initialExercise,
                    onClickOptions = { menu ->
                        optionsMenu.value = menu
                        scope.launch { sheetState.show() }
                    },
                    onClickBack = onClickBack
                )
            }
        )
    }

    // Shown while showReadQRSuccess is set, after a successful readQrCode. Its only button clears
    // the event flags.
    showLevelResultDialog(
        event.value.showReadQRSuccess,
        DialogConfig(
            title = stringResource(R.string.txt_congratulations),
            message = stringResource(R.string.txt_read_correct),
            description = stringResource(R.string.txt_read_qr_success),
            buttonText = stringResource(R.string.btn_txt_it_is_understood),
            buttonAction = { detailExerciseEditableViewModel.dismissDialogs() }
        ),
        LevelResultScreen.SUCCESS
    )

    // Error counterpart of the QR dialog. The description joins two strings with a blank line
    // between them.
    showLevelResultDialog(
        event.value.showReadQRError,
        DialogConfig(
            title = stringResource(R.string.txt_ops),
            message = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.txt_read_qr_error) + "\n\n" + stringResource(R.string.txt_qr_reading_error_description),
            buttonText = stringResource(R.string.btn_txt_try_again),
            buttonAction = { detailExerciseEditableViewModel.dismissDialogs() }
        ),
        LevelResultScreen.ERROR
    )

    // Blocks the screen with an empty message while the event state reports loading.
    LoadingDialog(event.value.loading, "", primaryColor)

    // Confirms a successful sync. The button text is uppercased here rather than in the resource.
    InfoDialog(
        isVisible = event.value.showSyncDataSuccess,
        color = primaryColor,
        title = stringResource(R.string.txt_sync_sucess),
        message = stringResource(R.string.txt_sync_sucess_description),
        buttonText = stringResource(R.string.btn_txt_accept).uppercase(),
        onClick = { detailExerciseEditableViewModel.dismissDialogs() }
    )

    // Accepting this dialog clears the flags first and only then starts syncExercise, so the
    // dialog is closed before the sync begins.
    InfoDialog(
        isVisible = event.value.showPushNotificationDialog,
        color = primaryColor,
        title = stringResource(R.string.txt_sync_data_ok),
        message = stringResource(R.string.txt_dialog_notification_description),
        buttonText = stringResource(R.string.btn_txt_accept).uppercase(),
        onClick = {
            detailExerciseEditableViewModel.dismissDialogs()
            detailExerciseEditableViewModel.viewModelScope.launch {
                // Receives the same clone flag as saveExercise.
                detailExerciseEditableViewModel.syncExercise(isCloneSerie)
            }
        }
    )

    // Generic failure dialog for event.value.responseError. It uses the same title and button as
    // the QR error, with a different description.
    showLevelResultDialog(
        event.value.responseError,
        DialogConfig(
            title = stringResource(R.string.txt_ops),
            message = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.msg_impossible_to_perform_the_action) + "\n\n" + stringResource(R.string.msg_remember_connection_status),
            buttonText = stringResource(R.string.btn_txt_try_again),
            buttonAction = { detailExerciseEditableViewModel.dismissDialogs() }
        ),
        LevelResultScreen.ERROR
    )

    // Every field comes from braroViaConfig. A null idWorkoutExercise is passed as an empty
    // string. Dismissing resets the config to its default; saving resets it before updateSerie is
    // launched, so the editor closes at once.
    WorkoutEditScreen(
        braroViaConfig.value.showDialog,
        braroViaConfig.value.idWorkoutExercise ?: "",
        braroViaConfig.value.numberOfSerie,
        braroViaConfig.value.volumenValue,
        braroViaConfig.value.intensityValue,
        braroViaConfig.value.effortValue,
        braroViaConfig.value.volumenType,
        braroViaConfig.value.intensityType,
        braroViaConfig.value.effortType,
        isSuperSerie,
        primaryColor.toArgb().toLong(),
        secondaryColor.toArgb().toLong(),
        regionalConfigurationDataSettings,
        { braroViaConfig.value = BraroViaConfig() }
    ) { updateSerie ->
        braroViaConfig.value = BraroViaConfig()
        // Launched in viewModelScope, so the update keeps running after the editor has been reset.
        detailExerciseEditableViewModel.viewModelScope.launch {
            detailExerciseEditableViewModel.updateSerie(updateSerie)
        }
    }

    // The three buttons differ only in their CancellationReasonWorkout; each marks the exercise
    // CANCELED. The close icon only hides the dialog and leaves the exercise state unchanged.
    showLevelResultDialog(
        showDialog,
        DialogConfig(
            title = stringResource(R.string.txt_ops),
            message = stringResource(R.string.txt_tell_us_to_help),
            description = stringResource(R.string.txt_cancel_exercise_reason),
            buttonText = stringResource(R.string.txt_event_cancel_dialog_op_one),
            buttonLeftText = stringResource(R.string.txt_event_cancel_dialog_op_two),
            buttonRightText = stringResource(R.string.txt_not_suitable_for_me),
            buttonAction = {
                detailExerciseEditableViewModel.updateExerciseState(
                    StateExercise.CANCELED,
                    CancellationReasonWorkout.LACK_OF_MATERIAL_OR_SPACE
                ) {
                    // Runs only if updateExerciseState calls this completion lambda. Only then is
                    // the dialog closed and the screen left with initialExercise.
                    showDialog = false
                    onClickBack(detailExerciseEditableViewModel.initialExercise)
                }
            },
            buttonLeftAction = {
                detailExerciseEditableViewModel.updateExerciseState(
                    StateExercise.CANCELED,
                    CancellationReasonWorkout.BE_INJURED
                ) {
                    showDialog = false
                    onClickBack(detailExerciseEditableViewModel.initialExercise)
                }
            },
            buttonRightAction = {
                detailExerciseEditableViewModel.updateExerciseState(
                    StateExercise.CANCELED,
                    CancellationReasonWorkout.NOT_SUITABLE_FOR_ME
                ) {
                    showDialog = false
                    onClickBack(detailExerciseEditableViewModel.initialExercise)
                }
            },
            showCloseIcon = true,
            closeAction = { showDialog = false }
        ),
        LevelResultScreen.ERROR
    )

    // Undoes what ON_RESUME sets up: the machine integration flag goes back to false and the
    // receiver is unregistered if still registered.
    fun leaveMachineIntegration() {
        // Uses the same preference key that ON_RESUME sets to true.
        val preferencesManager = detailExerciseEditableViewModel.preferencesManager
        preferencesManager.sharedPreferences.edit()
            .putBoolean(preferencesManager.machineIntegrationKey, false).apply()
        // Skips the unregister when ON_PAUSE has already done it.
        if (isReceiverRegistered.value) {
            context.unregisterReceiver(broadcastReceiver)
            isReceiverRegistered.value = false
        }
    }

    // Runs once when the screen leaves composition.
    DisposableEffect(Unit) {
        // Covers leaving the screen without an ON_PAUSE reaching this effect. The flag guard makes
        // a second call harmless.
        onDispose {
            leaveMachineIntegration()
        }
    }

    // Each ON_RESUME sets the flag and registers the receiver, and each ON_PAUSE undoes both.
    // Other lifecycle events are ignored.
    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            val preferencesManager = detailExerciseEditableViewModel.preferencesManager
            preferencesManager.sharedPreferences.edit()
                .putBoolean(preferencesManager.machineIntegrationKey, true).apply()
            // Only broadcasts with this exact action reach the receiver, and it still checks the
            // origin and exercise extras.
            val filter = IntentFilter("com.Zaltalin.TgApp.NEW_EXERCISE_MACHINE_INTEGRATION_EXERCISE")
            context.registerReceiver(broadcastReceiver, filter)
            isReceiverRegistered.value = true
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            // Pausing turns the machine integration flag off, so broadcasts are only acted on
            // while the screen is resumed.
            leaveMachineIntegration()
        }
    }
}
