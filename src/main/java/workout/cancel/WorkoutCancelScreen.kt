/*
 * Shows a screen where one workout event in a program can be edited, replaced or cancelled, driven
 * by two state flows of ProgramViewModel. While either flow is loading, only a full-size indicator
 * shows. Once the screen state reports it is finished, onBackClick runs once. Otherwise a scaffold
 * shows the event content with a cancel and validate button pair. Whatever the loading state, the
 * edit form (only when an event exists), the cancellation-reason dialog and an error dialog are
 * composed afterwards, each shown by a state flag and each closed through hideDialogs.
 */
package workout.cancel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.DualButton
import app.ui.LoadingIndicator
import app.ui.TopBar
import app.ui.ToolbarConfig
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog
import app.workout.edit.ActivityEditContent
import app.workout.edit.editDialog
import app.workout.form.ActivityForm
import app.workout.program.ProgramViewModel
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import kotlinx.coroutines.flow.asStateFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import androidx.compose.ui.graphics.Color

/**
 * The default view model receives idProgram and data as Koin parameters, so a caller passing its
 * own viewModel decides how that instance was built.
 */
@Composable
fun workoutCancelScreen(
    idProgram: String,
    data: WorkoutItemInProgram,
    viewModel: ProgramViewModel = koinViewModel(parameters = { parametersOf(idProgram, data) }),
    onBackClick: () -> Unit,
    hideCancelAndSubstitute: Boolean = false,
    enabled: Boolean = true
) {
    // collectAsState recomposes the screen on each emission of either flow, so every branch below
    // follows the latest event and screen state.
    val eventState = viewModel.eventUiState.asStateFlow().collectAsState()
    val state = viewModel.screenUiState.asStateFlow().collectAsState()
    val customAppRepository = viewModel.settingsRepository.customAppRepository
    val primaryColor = customAppRepository.getPrimaryColorValue()
    val buttonTextColor = customAppRepository.getButtonTextColorValue()
    val imageUrl = customAppRepository.getTrainingImageUrl()
    
    // Both flows must have finished loading: if the event has loaded but the screen state is still
    // loading, the indicator keeps showing.
    if (!state.value.isLoading && !eventState.value.isLoading) {
        if (state.value.isFinished) {
            // The screen has nothing left to show once it reports it is finished
            LaunchedEffect(Unit) {
                // Keyed on Unit, the effect launches once when this branch enters composition, not
                // again on each recomposition while isFinished stays true.
                onBackClick()
            }
        } else {
            Scaffold(
                topBar = {
                    val titleRes = eventState.value.event?.titleRes
                    val title = if (titleRes != null) stringResource(id = titleRes) else null
                    TopBar(
                        ToolbarConfig(
                            titleText = title,
                            isBack = true,
                            onClickBack = onBackClick,
                            colorComponent = Color.White
                        )
                    )
                },
                bottomBar = {
                    if (!hideCancelAndSubstitute) {
                        // hideCancelAndSubstitute removes the whole bottom bar, while enabled only
                        // disables both buttons and leaves them visible.
                        DualButton(
                            leftText = stringResource(id = R.string.btn_txt_cancel),
                            leftEnabled = enabled,
                            onClickLeft = {
                                viewModel.onClickCancel()
                            },
                            rightText = stringResource(id = R.string.btn_txt_validate),
                            rightEnabled = enabled,
                            primaryColor = primaryColor,
                            secondaryColor = buttonTextColor,
                            onClickRight = {
                                viewModel.onClickValidate()
                            }
                        )
                    }
                }
            ) { paddingValues ->
                ActivityEditContent(
                    paddingValues,
                    enabled,
                    eventState.value.event,
                    imageUrl,
                    primaryColor,
                    {
                        // The two trailing lambdas are positional, edit first and replace second,
                        // so their order must match ActivityEditContent's parameters.
                        viewModel.onClickEditEvent()
                    },
                    {
                        viewModel.onClickReplaceEvent()
                    }
                )
            }
        }
    } else {
        // This branch also covers the finished case only while loading, because isFinished is
        // checked only after both loading flags are false.
        Box(modifier = Modifier.fillMaxSize()) {
            LoadingIndicator(color = primaryColor)
        }
    }
    
    val eventData = eventState.value.event
    if (eventData != null) {
        val event = eventData.copy()
        val exercise = state.value.exercise
        // Visibility follows whether an exercise form exists. When it is null, an empty
        // ActivityForm is passed only to fill the parameter. Saving updates the event before
        // closing the dialogs.
        editDialog(
            visible = exercise != null,
            dataItemForm = exercise ?: ActivityForm(),
            backgroundColor = primaryColor,
            textColor = buttonTextColor,
            onSaveClick = {
                viewModel.updateEvent(it)
                viewModel.hideDialogs()
            }
        ) {
            // Dismissing the form only closes the dialogs and sends no update.
            viewModel.hideDialogs()
        }
    }
    
    // Each of the three option buttons sends one CancellationReasonWorkout value and then closes
    // the dialogs. The close icon closes them without sending any reason.
    showLevelResultDialog(
        isVisible = state.value.showCancelDialog,
        dialogScreenConfig = DialogConfig(
            title = stringResource(id = R.string.txt_ops),
            message = stringResource(id = R.string.txt_tell_us_to_help),
            description = stringResource(id = R.string.txt_event_cancel_dialog_description),
            buttonText = stringResource(id = R.string.txt_event_cancel_dialog_op_one),
            buttonLeftText = stringResource(id = R.string.txt_event_cancel_dialog_op_two),
            buttonRightText = stringResource(id = R.string.txt_event_cancel_dialog_op_three),
            showCloseIcon = true,
            closeAction = {
                viewModel.hideDialogs()
            },
            buttonAction = {
                viewModel.sendCancellationReason(CancellationReasonWorkout.LACK_OF_MATERIAL_OR_SPACE)
                viewModel.hideDialogs()
            },
            buttonLeftAction = {
                viewModel.sendCancellationReason(CancellationReasonWorkout.BE_INJURED)
                viewModel.hideDialogs()
            },
            buttonRightAction = {
                viewModel.sendCancellationReason(CancellationReasonWorkout.NOT_SUITABLE_FOR_ME)
                viewModel.hideDialogs()
            },
        ),
        type = LevelResultScreen.ERROR
    )
    
    // One dialog serves both error flags, so either flag being true shows it. Its only button
    // calls hideDialogs.
    showLevelResultDialog(
        isVisible = state.value.showActionError || state.value.showError,
        dialogScreenConfig = DialogConfig(
            title = stringResource(id = R.string.txt_ops),
            message = stringResource(id = R.string.txt_something_didnt_go_well),
            description = stringResource(id = R.string.msg_impossible_to_perform_the_action),
            buttonText = stringResource(id = R.string.btn_txt_try_again),
            buttonAction = {
                viewModel.hideDialogs()
            },
        ),
        type = LevelResultScreen.ERROR
    )
}
