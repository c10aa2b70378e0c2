/*
 * Shows a full-width dialog for naming a block, but only while show is true. The dialog holds a
 * title, a prompt, a text field, a save button and a cancel button. The typed text lives in one
 * remembered state seeded from name. The field writes to that state, and save reads it and passes
 * it to onClickConfirm. Save is enabled only when the text is not blank. Back press, a tap outside
 * and cancel all call onBackPressed, while the keyboard's Done action never confirms.
 */
package app.workout.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.AppHelpers
import com.Zaltalin.TgApp.R
import androidx.compose.ui.graphics.Color
import app.ui.OutlinedActionButton
import app.ui.TextFieldWithIcons
import app.ui.TopBar
import app.ui.ToolbarConfig
import app.ui.drawSeparator

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun showBlockNameDialog(
    show: Boolean,
    animate: Boolean = false,
    name: String? = null,
    startTime: Long,
    endTime: Long,
    onBackPressed: () -> Unit,
    onClickConfirm: (String) -> Unit,
) {
    // When show is false nothing here is composed, so the remembered text leaves composition and
    // is seeded again from name the next time the dialog opens.
    if (show) {
        // remember has no keys, so a new name arriving while the dialog stays open does not reset
        // the text; a null name gives an empty field, which keeps save disabled.
        val nameState = remember {
            mutableStateOf(if (name != null) name else "")
        }
        // Back press and outside taps both go to onBackPressed, the same callback cancel uses;
        // usePlatformDefaultWidth = false lets fillMaxWidth span the window instead of the
        // platform's default dialog width.
        Dialog(
            onBackPressed,
            DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.white))
            ) {
                // animate true picks the edit wording for both this title and the prompt below;
                // false picks the create wording for both.
                val titleLabel =
                    if (animate) stringResource(R.string.txt_edit_block) else stringResource(
                        R.string.txt_create_block
                    )
                TopBar(ToolbarConfig(titleText = titleLabel, colorComponent = colorResource(R.color.white)))
                drawSeparator()
                val offsetLabel =
                    if (animate) stringResource(R.string.txt_set_a_new_name) else stringResource(
                        R.string.txt_must_give_a_name
                    )
                Text(
                    text = offsetLabel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    textAlign = TextAlign.Left,
                    style = TextAndPhotoHelpers.medium16()
                )
                // Each keystroke writes nameState, which recomposes the save button's enabled
                // flag; Done hides the keyboard only if a controller is present, then clears
                // focus, and does not save.
                TextFieldWithIcons(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    nameState.value,
                    onValueChange = { nameState.value = it },
                    label = { Text(stringResource(R.string.txt_block_name)) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    })
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    // startTime and endTime are each turned into a Color for the button's two
                    // colours; the click reads nameState at click time, so it sends the latest
                    // text as typed, untrimmed, and "  " keeps the button disabled.
                    AppHelpers.PrimaryButton(
                        Color(startTime),
                        Color(endTime),
                        Modifier.padding(horizontal = 16.dp),
                        stringResource(R.string.btn_txt_save),
                        { onClickConfirm(nameState.value) },
                        nameState.value.isNotBlank()
                    )
                    Spacer(Modifier.height(24.dp))
                    // Calls onBackPressed directly, so cancelling behaves like a back press; both
                    // outline colours come from startTime.
                    OutlinedActionButton(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        text = stringResource(R.string.btn_txt_cancel),
                        primaryColor = Color(startTime),
                        secondaryColor = Color(startTime),
                        onClick = onBackPressed
                    )
                }
            }
        }
    }
}
