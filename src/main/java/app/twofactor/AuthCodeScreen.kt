/*
 * Renders the two-factor code entry screen: while the view model's state reports loading, a
 * SectionHeader fills the screen; otherwise the code form is shown. The typed code is held in
 * local composition state and passed down to CodeInputContent, which reports trimmed edits back
 * and submits through validateAndSaveCodeTOTP. The view model's state flow then decides which of
 * the two dialogs is visible, and both are closed through closeDialogCoroutine.
 */
package app.twofactor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.ads.ui.AuthActivatedDialog
import app.ui.SectionHeader
import app.ui.ToolbarConfig
import app.ui.TextFieldWithIcons
import app.ui.TopBar
import app.components.TextActionButton
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog
import torviren.viewmodels.AuthCodeFormViewModel
import torviren.viewmodels.closeDialogCoroutine
import torviren.viewmodels.validateAndSaveCodeTOTP
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel

/**
 * Entry composable whose view model comes from Koin by default; onFinished may be null, and the
 * success confirmation still clears the code and closes the dialog without reporting to anyone.
 */
@Composable
fun AuthCodeScreen(
    viewModel: AuthCodeFormViewModel = getViewModel(),
    contentColor: Color,
    containerColor: Color,
    onBack: () -> Unit,
    onFinished: ((Boolean) -> Unit)?
) {
    // Collected state drives every branch below, since loading, showValidateDialog and
    // responseError are read again on each recomposition.
    val uiState by viewModel.authCodeStateFlow.collectAsState()
    // Declared outside the loading branch, so the typed code survives while the form is swapped
    // out for the loading view and back.
    val codeState = remember { mutableStateOf("") }

    if (uiState.loading) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            SectionHeader(borderColor = contentColor)
        }
    } else {
        // onNext reads codeState when it is clicked, not when the lambda was built, so the latest
        // edit is what gets submitted.
        CodeInputContent(
            onBack = onBack,
            code = codeState.value,
            contentColor = contentColor,
            containerColor = containerColor,
            onNext = { validateAndSaveCodeTOTP(viewModel, codeState.value) },
            onCodeChange = { codeState.value = it }
        )
    }

    // On confirm, the success dialog empties the field before closing through the view model, so a
    // later visit starts blank; onFinished then receives true, and onDismiss does nothing here.
    AuthActivatedDialog(
        visible = uiState.showValidateDialog,
        color = contentColor,
        title = stringResource(R.string.txt_auth_activated_title),
        text = stringResource(R.string.txt_auth_activated_des),
        confirmText = stringResource(R.string.btn_txt_accept),
        secondaryText = "",
        onConfirm = {
            codeState.value = ""
            closeDialogCoroutine(viewModel)
            onFinished?.invoke(true)
        },
        onDismiss = {})

    // The retry button of the error dialog only closes the dialog, leaving the code as typed so
    // the user can correct it and resubmit.
    showLevelResultDialog(
        isVisible = uiState.responseError,
        dialogScreenConfig = DialogConfig(
            title = stringResource(R.string.txt_ops),
            message = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.txt_generic_error_message),
            buttonText = stringResource(R.string.btn_txt_try_again),
            buttonAction = { closeDialogCoroutine(viewModel) },
        ),
        type = LevelResultScreen.ERROR
    )
}

/**
 * Stateless form that shows the code it is given, reports changes through onCodeChange and submits
 * only through onNext.
 */
@Composable
private fun CodeInputContent(
    onBack: () -> Unit,
    code: String,
    contentColor: Color,
    containerColor: Color,
    onNext: () -> Unit,
    onCodeChange: (String) -> Unit
) {
    // Both are read here because HideKeyboardAction needs them when it is constructed; the
    // keyboard controller can be null.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // The bottom-bar Next button is enabled only while code is non-empty; because edits are
    // trimmed, input made only of spaces becomes an empty code and keeps it disabled.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBar(ToolbarConfig(
                titleText = stringResource(R.string.txt_code_auth),
                isBack = true,
                onClickBack = onBack,
                colorComponent = Color.White
            ))
        },
        bottomBar = {
            TextActionButton(
                modifier = Modifier
                    .background(colorResource(id = R.color.gray_2_old))
                    .padding(horizontal = 16.dp, vertical = 27.dp),
                text = stringResource(R.string.btn_txt_next),
                onClick = onNext,
                enabled = code.isNotEmpty(),
                backgroundColor = contentColor,
                textColor = containerColor
            )
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .background(Color.White)
                    .verticalScroll(rememberScrollState())
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Column(modifier = Modifier.padding(vertical = 12.dp)) {
                        Text(
                            text = stringResource(id = R.string.txt_introduce_code_title),
                            style = MaterialTheme.typography.h5
                        )
                        Text(
                            text = stringResource(id = R.string.txt_introduce_code_des),
                            modifier = Modifier.padding(top = 8.dp),
                            style = MaterialTheme.typography.body1
                        )

                        // Uses a number-password keyboard with a Done action; Done only hides the
                        // keyboard and clears focus and does not submit.
                        TextFieldWithIcons(
                            text = code,
                            onValueChange = remember(onCodeChange) {
                                // Remembered per onCodeChange instance, so the wrapper is rebuilt
                                // only when the callback changes; typing " 123 " stores "123".
                                TrimmedTextCallback(onCodeChange)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.NumberPassword,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(onDone = HideKeyboardAction(keyboardController, focusManager))
                        )
                    }
                }
            }
        }
    )
}
