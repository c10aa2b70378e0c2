/*
 * Renders the two-factor code screen. TwoFactorScreen reads the login state that the view model
 * publishes and shows either a loading indicator or VerificationCodeContent. It sends digit edits,
 * pasted codes and the confirm action back to the view model, then shows one of two error dialogs
 * when the state flags an error. VerificationCodeContent keeps no state of its own: it draws the
 * digits it is given, moves focus across six fields, and enables confirm only when every digit is
 * filled.
 */
package app.twofactor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.GapAndWeekStart
import androidx.fragment.app.AppHelpers
import androidx.lifecycle.viewModelScope
import app.ui.Footer
import app.ui.HeaderDobleText
import app.ui.HeaderDobleTextConfig
import app.ui.LoadingIndicator
import app.ui.ToolbarConfig
import app.ui.TopBar
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog
import torviren.viewmodels.ValidateAccess2FAViewModel
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import ui.pincode.PinCodeInput

/**
 * The default view model comes from Koin and is built with temporalAccount as its parameter, so
 * callers normally pass only the account and the two callbacks.
 */
@Composable
fun TwoFactorScreen(
    temporalAccount: Account,
    viewModel: ValidateAccess2FAViewModel = getViewModel(parameters = { parametersOf(temporalAccount) }),
    onBack: () -> Unit,
    onSuccessAccess: (List<Account>) -> Unit
) {
    // collectAsState recomposes this function on every emission, so the loading flag, the digits
    // and both error flags always reflect the latest state.
    val state by viewModel.loginStateFlow.collectAsState()
    val background = viewModel.settingsRepository.colors.primaryColor()
    val textColor = viewModel.settingsRepository.colors.textOnPrimaryColor()

    // While loading, the whole code-entry content is replaced by a centred indicator. The dialogs
    // below sit outside this if/else, so they are still evaluated during loading.
    if (state.loading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            LoadingIndicator(color = background)
        }
    } else {
        VerificationCodeContent(
            backgroundColor = background,
            digits = state.digits,
            onBack = onBack,
            onDigitChanged = { index, digit ->
                viewModel.viewModelScope.launch {
                    viewModel.updateCodeDigit(
                        index = index,
                        digit = digit,
                    )
                }
            },
            onCodeChanged = viewModel::updateAllValues,
            textColor = textColor,
            onConfirm = {
                val onSuccess = AccountsResultHandler(onSuccessAccess)
                viewModel.viewModelScope.launch { viewModel.onHitRegister(onSuccess) }
            }
        )
    }

    // Shown while codeValidError is set. Its button calls dismissErrorDialog, the same call the
    // second dialog's button makes.
    showLevelResultDialog(
        isVisible = state.codeValidError,
        dialogScreenConfig = DialogConfig(
            title = stringResource(R.string.txt_ops),
            message = stringResource(R.string.txt_2fa_validate_code_error_header),
            description = stringResource(R.string.txt_2fa_validate_code_error_msg),
            buttonText = stringResource(R.string.btn_txt_try_again),
            buttonAction = { viewModel.viewModelScope.launch { viewModel.dismissErrorDialog() } }
        ),
        type = LevelResultScreen.ERROR,
    )

    // Shown while responseError is set, with generic failure text instead of the code-specific
    // message.
    showLevelResultDialog(
        isVisible = state.responseError,
        dialogScreenConfig = DialogConfig(
            title = stringResource(R.string.txt_ops),
            message = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.txt_generic_error_message_formal),
            buttonText = stringResource(R.string.btn_txt_try_again),
            buttonAction = { viewModel.viewModelScope.launch { viewModel.dismissErrorDialog() } }
        ),
        type = LevelResultScreen.ERROR,
    )
}

@Composable
fun VerificationCodeContent(
    backgroundColor: Color,
    textColor: Color,
    digits: List<String>,
    onBack: () -> Unit,
    onDigitChanged: (Int, String) -> Unit,
    onCodeChanged: (String) -> Unit,
    onConfirm: () -> Unit,
) {
    // There are six requesters, one per digit field. This count must agree with the index < 5
    // bound used when advancing focus.
    val focusRequesters = List(6) { FocusRequester() }

    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        TopBar(
            toolbarConfig = ToolbarConfig(
                isBack = true,
                onClickBack = onBack
            )
        )

        HeaderDobleText(
            HeaderDobleTextConfig(
                title = stringResource(R.string.txt_introduce),
                subtitle = stringResource(R.string.txt_login_code_title),
            )
        )
        val description = stringResource(R.string.txt_login_code_des)

        Text(
            text = description,
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp).padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            style = TextAndPhotoHelpers.bold20()
        )

        PinCodeInput(
            modifier = Modifier.fillMaxWidth().padding(56.dp),
            digits = digits,
            onUpdateDigits = onDigitChanged,
            onUptateAllDigits = onCodeChanged,
            focusRequesters = focusRequesters,
            focusToNextTextField = { index ->
                // Move focus to the next digit field, if there is one
                if (index < 5) {
                    // The last field has index 5, so focus stops there instead of reaching past
                    // the end of the list.
                    focusRequesters[index + 1].requestFocus()
                }
            }
        )

        // Confirm is enabled only when no entry is empty. For example, ["1","2","3","","5","6"]
        // gives false. An empty digits list gives true, because all on an empty list returns true.
        val canAccess = digits.all { it.isNotEmpty() }

        // The button uses the primary and text-on-primary colours taken from the settings
        // repository, and its click runs onConfirm.
        AppHelpers.PrimaryButton(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(R.string.btn_txt_confirm),
            backgroundColor = backgroundColor,
            textColor = textColor,
            onClick = onConfirm,
            enabled = canAccess
        )

        Spacer(modifier = GapAndWeekStart.blockGap())

        Footer(modifier = Modifier.padding(bottom = 40.dp))
    }
}
