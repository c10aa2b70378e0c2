/*
 * Screen for recovering data access by email. The typed address lives in remembered local state,
 * while the view model's UI state picks what is drawn: a loading spinner, or the form with its
 * text field and button. Pressing the button sends the address to the view model through
 * RecoverClickCallback. The success and request-error flags in the UI state open result dialogs,
 * and every action in those dialogs calls resetState. A third dialog is driven only by a local
 * flag and reports that no email app could be opened.
 */
package app.recovery

import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers
import app.recoverdata.RecoverDataViewModel
import app.ui.TextFieldWithIcons
import app.ui.ToolbarConfig
import app.ui.TopBar
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import org.koin.androidx.compose.getViewModel

@Composable
fun RecoverDataAccessScreen(
    onBack: () -> Unit = {},
    viewModel: RecoverDataViewModel = getViewModel()
) {
    // Captured during composition so the dialog button's click handler can start an activity
    // later.
    val context = LocalContext.current
    // Starts empty, so the button starts disabled, and remember keeps the text across
    // recompositions.
    val email = remember { mutableStateOf("") }
    // collectAsState with no initial value takes a StateFlow, and every flag read below recomposes
    // the screen when it changes.
    val uiState = viewModel.uiState().collectAsState()
    val primaryTextColor = viewModel.customApp.getPrimaryColorValue()
    val primaryTextColorHc = viewModel.customApp.getButtonTextColorValue()
    // Kept apart from the view model state, because the failure happens locally when launching
    // another app.
    val isErrorOpenEmail = remember { mutableStateOf(false) }
    Scaffold(
        topBar = { TopBar(ToolbarConfig(titleText = stringResource(R.string.btn_txt_recover_data_access), isBack = true, onClickBack = onBack)) },
        bottomBar = RecoverDataComposables.content
    ) {
        // While loading, the spinner replaces the field and the button entirely, so no second
        // request can be sent from this screen.
        if (uiState.value.isLoading) {
            // padding(it) applies the Scaffold's inner padding, which keeps the content clear of
            // the top and bottom bars.
            Box(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = primaryTextColor)
            }
        } else {
            Column(
                modifier = Modifier
                    .padding(it)
            ) {
                Text(
                    text = stringResource(R.string.txt_expired_access_login),
                    modifier = Modifier.padding(start = 32.dp, top = 46.dp, end = 32.dp),
                    style = TextAndPhotoHelpers.regular16()
                )
                TextFieldWithIcons(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                        .fillMaxWidth(),
                    text = email.value,
                    onValueChange = {
                        email.value = it
                        if (uiState.value.isEmailError) {
                            // Runs only while an email error is flagged, so ordinary typing never
                            // calls into the view model.
                            viewModel.resetState()
                        }
                    },
                    label = { EmailLabelComposable(uiState) },
                    isError = uiState.value.isEmailError
                )
                AppHelpers.PrimaryButton(
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    text = stringResource(R.string.btn_txt_recover_data_access),
                    enabled = !email.value.isBlank() && !uiState.value.isEmailError,
                    backgroundColor = primaryTextColor,
                    textColor = primaryTextColorHc,
                    onClick = RecoverClickCallback(viewModel, email)
                )
                // Leaves a fixed 150 dp gap below the button at the end of the column.
                Spacer(modifier = Modifier.height(150.dp))
            }
        }
    }

    // Visible while isSuccess is set. The description formats the current email value into the
    // string, so it shows the address that was typed.
    showLevelResultDialog(
        isVisible = uiState.value.isSuccess,
        dialogScreenConfig = DialogConfig(
            showCloseIcon = true,
            closeAction = { viewModel.resetState() },
            title = stringResource(R.string.txt_congratulations),
            message = stringResource(R.string.txt_check_email),
            description = stringResource(
                R.string.txt_recover_data_access_success_with_email,
                email.value
            ),
            buttonText = stringResource(R.string.btn_txt_open_email),
            buttonLeftText = stringResource(R.string.btn_txt_it_is_understood),
            buttonAction = {
                try {
                    // ACTION_MAIN with CATEGORY_APP_EMAIL asks the system to open an email app's
                    // main screen rather than compose a message.
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                    // NEW_TASK lets the launch work even if the context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    // Reset only after startActivity returns without throwing, just as the
                    // dialog's other actions reset.
                    viewModel.resetState()
                } catch (e: java.lang.Exception) {
                    // If no app handles the intent, startActivity throws. The state is reset
                    // first, and then the local flag raises the open-email error dialog.
                    viewModel.resetState()
                    isErrorOpenEmail.value = true
                }
            },
            buttonLeftAction = { viewModel.resetState() },
        ),
        type = LevelResultScreen.SUCCESS
    )

    // Visible while isRequestError is set. Its retry button only resets the state and does not
    // resend the request, so the user has to press the recover button again.
    showLevelResultDialog(
        isVisible = uiState.value.isRequestError,
        dialogScreenConfig = DialogConfig(
            showCloseIcon = true,
            closeAction = { viewModel.resetState() },
            title = stringResource(R.string.txt_ops),
            message = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.txt_recover_data_access_error),
            buttonText = stringResource(R.string.btn_txt_try_again),
            buttonAction = { viewModel.resetState() },
        ),
        type = LevelResultScreen.ERROR
    )

    // Driven only by the local flag. Both of its actions just lower that flag and never call the
    // view model.
    showLevelResultDialog(
        isVisible = isErrorOpenEmail.value,
        dialogScreenConfig = DialogConfig(
            showCloseIcon = true,
            closeAction = { isErrorOpenEmail.value = false },
            title = stringResource(R.string.txt_ops),
            message = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.txt_open_email_error),
            buttonText = stringResource(R.string.btn_txt_try_again),
            buttonAction = { isErrorOpenEmail.value = false },
        ),
        type = LevelResultScreen.ERROR
    )
}
