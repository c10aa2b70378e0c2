/*
 * Shows a full-size dialog for editing a super serie's name, lap count and rest time, and hands
 * the edited values back through onSaveClick as an EditSuperSerieResult. The editable values live
 * in local Compose state, seeded from the parameters when the dialog becomes visible. The rest
 * time is edited in a separate RestTimePickerDialog, opened by tapping the read-only rest field,
 * and its hours, minutes and seconds come back as a total in seconds. Saving is possible only when
 * the inputs are valid and differ from the starting values, and closing is left to the caller
 * through onDismiss.
 */
package app.workout.edit

import ui.slider.TimePickerState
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.AppHelpers
import com.Zaltalin.TgApp.R
import ij.TimeUtils
import app.ui.ToolbarConfig
import app.ui.TopBar
import components.AppDivider
import components.AppTextButton
import components.AppTextField
import app.ui.dialog.RestTimePickerDialog

/**
 * Nothing here hides the dialog itself, because Save only calls onSaveClick and the close actions
 * only call onDismiss. The caller must flip isVisible to false in those callbacks, or the dialog
 * stays on screen.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun showDialog(
    isVisible: Boolean = false,
    onDismiss: () -> Unit,
    superSerieName: String? = null,
    numLaps: Int = 0,
    resTime: Int = 0,
    primaryColor: Color,
    secondaryColor: Color,
    onSaveClick: (EditSuperSerieResult) -> Unit
) {
    // Flag for the rest time picker. It is remembered outside the isVisible block, so unlike the
    // fields below it survives the dialog being hidden and shown again.
    var addHourRestTime: Boolean by remember {
        mutableStateOf(false)
    }

    if (isVisible) {
        // Remembered inside the isVisible branch and without keys, so the fields are seeded from
        // the parameters only when the dialog enters composition. Later parameter changes while it
        // is open are ignored, and reopening starts fresh from the parameters.
        var name: String? by remember {
            mutableStateOf(superSerieName)
        }

        // Laps are kept as text so the field can be empty or hold partial input while typing; the
        // text is parsed only for validation and on save.
        var laps: String by remember {
            mutableStateOf(numLaps.toString())
        }

        // Rest time in seconds, as built by the picker callback below; a value of zero keeps Save
        // disabled.
        var hourRestTime: Int by remember {
            mutableStateOf(resTime)
        }

        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = true
            )
        ) {
            // The controller can be null, hence the safe calls in the Done actions; both fields
            // hide the keyboard and drop focus on Done.
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
            ) {
                TopBar(
                    ToolbarConfig(
                        titleText = stringResource(id = R.string.txt_title_toolbar_edit_super_serie),
                        isBack = true,
                        onClickBack = onDismiss,
                        colorComponent = primaryColor
                    ),
                    0.dp
                )
                AppDivider()
                Text(
                    text = stringResource(id = R.string.txt_title_dialog_edit_super_serie),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    textAlign = TextAlign.Left,
                    style = TextAndPhotoHelpers.medium16()
                )
                Text(
                    text = stringResource(id = R.string.txt_description_dialog_edit_super_serie),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    style = TextAndPhotoHelpers.medium14()
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    AppTextField(
                        modifier = Modifier.padding(bottom = 24.dp),
                        value = name ?: "",
                        onValueChange = { name = it },
                        label = {
                            Text(text = stringResource(id = R.string.txt_name_edit_distance))
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                            focusManager.clearFocus()
                        })
                    )
                    // NumberPassword only asks for a numeric keyboard and does not filter the
                    // text, so the enabled rule below still checks laps with toIntOrNull.
                    AppTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 24.dp),
                        value = laps,
                        onValueChange = { laps = it },
                        label = {
                            Text(text = stringResource(id = R.string.txt_laps))
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.NumberPassword,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                            focusManager.clearFocus()
                        })
                    )
                    // The fixed height lets the clickable Box below cover exactly this field.
                    // Because it is drawn later, it sits on top and receives the taps instead of
                    // the read-only text field.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(65.dp)
                    ) {
                        AppTextField(
                            modifier = Modifier.fillMaxSize(),
                            value = TimeUtils.formatTime(hourRestTime),
                            readOnly = true,
                            onValueChange = {},
                            label = {
                                Text(text = stringResource(id = R.string.txt_rest_time_edit_super_serie))
                            }
                        )
                        // Overlay over the read-only field that opens the rest time picker
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clickable { addHourRestTime = true }
                        )
                    }
                }
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 16.dp, top = 46.dp, end = 16.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // laps.toInt() relies on the enabled rule, which only lets through text that
                    // toIntOrNull parses into 1..50. Change detection compares laps as text, so
                    // with numLaps 3, typing "03" counts as a change and enables Save even though
                    // the number is the same. With all three values unchanged, Save stays
                    // disabled.
                    AppHelpers.PrimaryButton(
                        text = stringResource(id = R.string.btn_txt_save),
                        onClick = {
                            onSaveClick(
                                EditSuperSerieResult(
                                    name = name ?: "",
                                    numLaps = laps.toInt(),
                                    resTime = hourRestTime
                                )
                            )
                        },
                        enabled = !name.isNullOrBlank()
                                && laps.isNotBlank()
                                && (laps.toIntOrNull() ?: 0) in 1..50
                                && hourRestTime != 0
                                && (name != superSerieName
                                || laps != numLaps.toString()
                                || hourRestTime != resTime),
                        backgroundColor = primaryColor,
                        textColor = secondaryColor
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    AppTextButton(
                        text = stringResource(id = R.string.txt_btn_canceled),
                        textColor = primaryColor,
                        onClick = onDismiss
                    )
                }
            }
        }

        val restTimeTitle = stringResource(id = R.string.txt_rest_time_edit_super_serie)
        // Split the stored rest time into the picker's hours, minutes and seconds
        val pickerState = TimePickerState()
        // pickerState is not remembered, so it is rebuilt from hourRestTime on every recomposition
        // and the picker opens showing the currently stored rest time.
        pickerState.hours = TimeUtils.getTimeField(hourRestTime, 10)
        pickerState.minutes = TimeUtils.getTimeField(hourRestTime, 12)
        pickerState.seconds = TimeUtils.getTimeField(hourRestTime, 13)
        // Composed whenever the editor is visible, with addHourRestTime deciding whether the
        // picker shows. The first lambda only closes it, and the second stores the picked fields
        // as seconds before closing; for example, 1 h 2 min 5 s gives 3600 + 120 + 5 = 3725.
        RestTimePickerDialog(
            addHourRestTime,
            restTimeTitle,
            primaryColor,
            pickerState,
            { addHourRestTime = false },
            { hours ->
                hourRestTime = hours.minutes * 60 + hours.hours * 3600 + hours.seconds
                addHourRestTime = false
            }
        )
    }
}
