/*
 * Lets the user edit a super serie's execution time, rest time and repetition count in a full
 * dialog. EditDialog keeps working copies of the three values in remembered state and passes them
 * down to EditContent, which holds no state and reports taps and text edits through callbacks. Two
 * time-picker dialogs open from those taps and write the confirmed total seconds back into the
 * working copies. The save button is enabled only when a value differs from the incoming
 * parameters and none is zero or blank. Saving hands an EditIntervalsResult to onSaveClick, and
 * the caller closes the editor through showDialog.
 */
package app.workout.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.Zaltalin.TgApp.R
import ui.slider.RestDuration
import app.ui.dialog.RestTimePickerDialog as EditIntervalsDialog
import ui.slider.TimePickerState
import app.ui.TopBar
import app.ui.ToolbarConfig
import app.ui.ActionButton
import app.components.TextActionButton
import app.ui.TextFieldWithIcons
import app.ui.drawSeparator
import app.training.FormatUtils

/**
 * Shows the editor while showDialog is true. The working copies are remembered inside that branch,
 * so they are dropped when showDialog turns false, and the next opening starts again from the
 * parameters. They are remembered without keys, so a parameter change while the editor is open
 * does not reset them.
 */
@Composable
fun EditDialog(
    showDialog: Boolean = false,
    onDismiss: Function0<Unit>,
    reps: Int = 0,
    restSeconds: Int = 0,
    executeSeconds: Int = 0,
    executeTime: Color,
    restTime: Color,
    onSaveClick: Function1<EditIntervalsResult, Unit>
) {
    // Visibility flags for the two time pickers. The matching click callback sets a flag to true,
    // and the picker's dismiss or confirm sets it back to false.
    val displayEditRestTimeDialogState = remember { mutableStateOf(value = false) }
    val displayEditExecuteTimeDialogState = remember { mutableStateOf(value = false) }
    if (showDialog) {
        // Repetitions are kept as text so the field can hold empty or partial input. The text is
        // parsed only when saving.
        val reps1 = remember { mutableStateOf(value = reps.toString()) }
        val restSeconds1 = remember { mutableStateOf(value = restSeconds) }
        val executeSeconds1 = remember { mutableStateOf(value = executeSeconds) }
        Dialog(
            onDismissRequest = {
                onDismiss()
            },
            properties = DialogProperties(
                usePlatformDefaultWidth = true,
            )
        ) {
            // Reading the state values here means this content recomposes whenever a picker or the
            // reps field changes them.
            val executeSecondsDialog = readSetSeconds(executeSeconds1)
            val restSecondsDialog = readRestSeconds(restSeconds1)
            // The reps check compares strings. With an original of 10, typing "10" leaves save
            // disabled, while "012" counts as a change, enables save and is saved as 12.
            val repsDialog = reps1.value
            // Saving is only allowed when something changed and every value is set
            val isVisibleButton =
                ((executeSecondsDialog != executeSeconds) || (restSecondsDialog != restSeconds) || (repsDialog != reps.toString())) && (executeSecondsDialog != 0) && (restSecondsDialog != 0) && (repsDialog.isNotBlank()) && (repsDialog != "0")
            // The save callback reads the state again instead of using the values captured above.
            // Reps that don't parse become 0. Saving does not close the dialog; only onDismiss or
            // the caller's showDialog does.
            EditContent(
                onDismiss = {
                    onDismiss()
                },
                executeSeconds = executeSecondsDialog,
                restSeconds = restSecondsDialog,
                reps = repsDialog,
                isEnableSave = isVisibleButton,
                executeTime = executeTime,
                restTime = restTime,
                setReps = { newText ->
                    reps1.value = newText
                },
                onClickRestTime = {
                    displayEditRestTimeDialogState.value = true
                },
                onClickExecuteTime = {
                    displayEditExecuteTimeDialogState.value = true
                },
                onClickSave = {
                    onSaveClick(
                        EditIntervalsResult(
                            executeTime = readSetSeconds(executeSeconds1),
                            restTime = readRestSeconds(restSeconds1),
                            repetitions = reps1.value.toIntOrNull() ?: 0
                        )
                    )
                }
            )
        }
        // Both pickers are composed next to the Dialog inside the showDialog branch, so they exist
        // only while the editor does. Whether each one shows is controlled by its visible
        // argument.
        val stringResult1 = stringResource(id = R.string.txt_title_edit_intervals)
        val isModalExecuteTimeVisible = displayEditExecuteTimeDialogState.value
        // The picker state is rebuilt on every recomposition from the stored seconds, split into
        // parts by FormatUtils.getTimePart, so the picker always opens at the current value.
        val valueEditExecuteTime = TimePickerState().apply {
            hours = FormatUtils.getTimePart(readSetSeconds(executeSeconds1), 10)
            minutes = FormatUtils.getTimePart(readSetSeconds(executeSeconds1), 12)
            seconds = FormatUtils.getTimePart(readSetSeconds(executeSeconds1), 13)
        }
        // On confirm, the picked parts are turned back into total seconds. For example, 1 h 2 min
        // 5 s gives 3600 + 120 + 5 = 3725, which replaces the execution seconds and closes the
        // picker.
        EditIntervalsDialog(
            visible = isModalExecuteTimeVisible,
            title = stringResult1,
            color = executeTime,
            state = valueEditExecuteTime,
            onDismiss = {
                displayEditExecuteTimeDialogState.value = false
            },
            onConfirm = { value ->
                val timeValue = value.minutes * 60 + value.hours * 60 * 60 + value.seconds
                executeSeconds1.value = timeValue
                displayEditExecuteTimeDialogState.value = false
            }
        )
        val stringResult2 = stringResource(id = R.string.txt_rest_time_edit_super_serie)
        val isModalRestTimeVisible = displayEditRestTimeDialogState.value
        val valueEditRestTime = TimePickerState().apply {
            hours = FormatUtils.getTimePart(readRestSeconds(restSeconds1), 10)
            minutes = FormatUtils.getTimePart(readRestSeconds(restSeconds1), 12)
            seconds = FormatUtils.getTimePart(readRestSeconds(restSeconds1), 13)
        }
        // Works the same way as the execution picker, but the result is written to the rest
        // seconds. Any stored value is replaced wholesale.
        EditIntervalsDialog(
            visible = isModalRestTimeVisible,
            title = stringResult2,
            color = executeTime,
            state = valueEditRestTime,
            onDismiss = {
                displayEditRestTimeDialogState.value = false
            },
            onConfirm = { value ->
                val timeValue = value.minutes * 60 + value.hours * 60 * 60 + value.seconds
                restSeconds1.value = timeValue
                displayEditRestTimeDialogState.value = false
            }
        )
    }
}

/**
 * Lays out the editor screen from the values passed in: two read-only time fields, an editable
 * reps field, and save and cancel buttons. Every user action leaves through a callback, so the
 * caller owns all state changes.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EditContent(
    onDismiss: Function0<Unit>,
    executeSeconds: Int,
    restSeconds: Int,
    reps: String,
    isEnableSave: Boolean = false,
    executeTime: Color,
    restTime: Color,
    setReps: Function1<String, Unit>,
    onClickRestTime: Function0<Unit>,
    onClickExecuteTime: Function0<Unit>,
    onClickSave: Function0<Unit>
) {
    // The keyboard controller may be null, which is why the Done action calls it with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val horizontalModifier = Modifier
        .padding(horizontal = 16.dp)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // The back arrow in the toolbar uses the same onDismiss as the cancel button.
        TopBar(
            toolbarConfig = ToolbarConfig(
                titleText = stringResource(id = R.string.txt_title_toolbar_edit_super_serie),
                isBack = true,
                onClickBack = {
                    onDismiss()
                },
                colorComponent = colorResource(id = R.color.white),
            ),
            0.dp
        )
        drawSeparator()
        Spacer(modifier = Modifier.height(52.dp))
        Column(
            modifier = horizontalModifier
                .fillMaxWidth()
        ) {
            Box(
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 12.dp)
                    .height(65.dp)
            ) {
                // onValueChange ignores input, so the field only shows FormatUtils.formatSeconds
                // of the stored seconds. Changes come only from the picker opened by the overlay
                // below it.
                TextFieldWithIcons(
                    modifier = Modifier
                        .fillMaxSize(),
                    text = FormatUtils.formatSeconds(executeSeconds),
                    enabled = true,
                    onValueChange = {},
                    label = SuperSerieLabels.executionTimeLabel,
                )
                // Transparent overlay so a tap opens the time picker instead of editing the field
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable {
                            onClickExecuteTime()
                        }
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = 12.dp)
                    .height(65.dp)
            ) {
                // Shows the rest seconds in the same read-only way as the execution field above.
                // Edits come only from the rest-time picker.
                TextFieldWithIcons(
                    modifier = Modifier
                        .fillMaxSize(),
                    text = FormatUtils.formatSeconds(restSeconds),
                    enabled = true,
                    onValueChange = {},
                    label = SuperSerieLabels.restTimeLabel,
                )
                // Transparent overlay so a tap opens the time picker instead of editing the field
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable {
                            onClickRestTime()
                        }
                )
            }
            // Every keystroke is passed up unchanged through setReps. NumberPassword only asks for
            // a numeric keyboard and does not filter the text. On Done, the keyboard is hidden and
            // focus cleared, so the field stops editing.
            TextFieldWithIcons(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp),
                text = reps.toString(),
                onValueChange = {
                    setReps(it)
                },
                label = SuperSerieLabels.repetitionsLabel,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    }
                ),
            )
        }
        // This column fills the remaining height and uses Arrangement.Bottom to keep the buttons
        // at the bottom of the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 46.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // isEnableSave comes from EditDialog's change-and-nonzero check, so this button cannot
            // save a value that is unchanged, zero or blank.
            ActionButton(
                text = stringResource(id = R.string.btn_txt_save),
                enabled = isEnableSave,
                primaryColor = executeTime,
                secondaryColor = restTime,
                onClick = onClickSave,
            )
            Spacer(modifier = Modifier.height(24.dp))
            TextActionButton(
                text = stringResource(id = R.string.txt_btn_canceled),
                backgroundColor = Color.White,
                textColor = executeTime,
                onClick = onDismiss,
            )
        }
    }
}

/**
 * Plain accessor for the rest seconds. Because it reads MutableState.value, a call made during
 * composition subscribes the caller to later changes.
 */
fun readRestSeconds(restSeconds: MutableState<Int>): Int = restSeconds.value

/**
 * Plain accessor for the execution seconds, with the same recomposition behaviour as
 * readRestSeconds.
 */
fun readSetSeconds(executeSeconds: MutableState<Int>): Int = executeSeconds.value
