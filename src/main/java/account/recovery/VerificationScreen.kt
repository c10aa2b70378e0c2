/*
 * Renders the recovery-code screen for an email and its center, driven by the view model's
 * uiStateFlow. The collected state sets how many pin fields appear, whether confirm is enabled,
 * whether the error dialog shows and whether the loading overlay is drawn. Pin edits go back into
 * the view model through updateCode and updateAllValues. Confirm launches CheckCodeVerificationJob
 * with the navigation callback. Without an email, or with a blank center token, the form is not
 * shown and the screen backs out instead.
 */
package account.recovery

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import app.ui.ButtonState
import androidx.lifecycle.viewModelScope
import app.signup.CheckCodeVerificationJob
import app.ui.LoadingIndicator
import app.ui.TextButton as PrimaryButton
import app.ui.Separator
import kotlinx.coroutines.launch
import app.ui.ToolbarConfig
import app.ui.TopBar
import app.ui.dialog.ConfirmDialog as ShowErrorDialog
import app.login.nav.AccionaEmailData
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import ui.pincode.PinCodeInput
import app.signup.AccionaVerifyCodeToSignUpViewModel

/**
 * The default view model comes from Koin with the email address and center as parameters; both are
 * null when email is null.
 */
@Composable
fun VerificationScreen(
    email: AccionaEmailData?,
    onBackPressed: () -> Unit,
    onNavigateSignUp: (String, CenterRegisterInfo, String) -> Unit,
    viewModel: AccionaVerifyCodeToSignUpViewModel = getViewModel(parameters = { parametersOf(email?.email, email?.center) })
) {

    // Each new value on uiStateFlow recomposes this screen, so codeValid, digits,
    // errorVerification and loading below always reflect the latest emitted state.
    val uiState by viewModel.uiStateFlow.collectAsState()
    // There is one requester per pin field; StepAdvancer focuses the field after the index the
    // pin input hands it, up to the last.
    val focusRequesters = List(6) { FocusRequester() }
    val context = LocalContext.current

    // Starts the default mail app's main entry rather than composing a message.
    // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the LocalContext is not an Activity.
    val openEmailButtonLambda = {
        try {
            val intent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_APP_EMAIL)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No email app is installed.
        }
    }

    // When this check fails, onBackPressed is called once from an effect rather than again on
    // every recomposition while the check keeps failing.
    if (email != null && email.center.publicToken.isNotBlank()) {
        // The bottom-bar confirm button is enabled only while uiState.codeValid is true. Its click
        // launches CheckCodeVerificationJob in viewModelScope, so the check is tied to the view
        // model's lifetime rather than to this composition.
        Scaffold(
            topBar = {
                Column {
                    TopBar(
                        ToolbarConfig(
                            titleText = stringResource(R.string.txt_acciona_record),
                            isBack = true,
                            onClickBack = onBackPressed,
                            colorComponent = colorResource(R.color.white)
                        )
                    )
                    Separator()
                }
            },
            bottomBar = {
                PrimaryButton(
                    stringResource(R.string.btn_txt_confirm),
                    if (uiState.codeValid) ButtonState.ENABLED else ButtonState.DISABLED,
                    Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
                    { viewModel.viewModelScope.launch { CheckCodeVerificationJob(onNavigateSignUp, viewModel).execute() } },
                    colorResource(R.color.corporate_color),
                    colorResource(R.color.white)
                )
            }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(colorResource(R.color.white))
            ) {
                // The three centered texts share the 46 dp side padding and differ only in top
                // spacing: 24 dp for the title and first message, 8 dp for the second.
                Text(
                    text = stringResource(R.string.txt_acciona_check_your_email_inbox),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 46.dp, top = 24.dp, end = 46.dp),
                    textAlign = TextAlign.Center,
                    style = TextAndPhotoHelpers.bold20()
                )
                Text(
                    text = stringResource(R.string.txt_acciona_check_your_email_inbox_msg_1),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 46.dp, top = 24.dp, end = 46.dp),
                    textAlign = TextAlign.Center,
                    style = TextAndPhotoHelpers.regular14()
                )
                Text(
                    text = stringResource(R.string.txt_acciona_check_your_email_inbox_msg_2),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 46.dp, top = 8.dp, end = 46.dp),
                    textAlign = TextAlign.Center,
                    style = TextAndPhotoHelpers.regular14()
                )
                Row(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // A fixed 134 by 32 dp button holding only the email icon; its click runs the
                    // mail-app lambda above.
                    OutlinedButton(
                        onClick = openEmailButtonLambda,
                        modifier = Modifier.size(width = 134.dp, height = 32.dp),
                        shape = RoundedCornerShape(5),
                        border = BorderStroke(1.dp, colorResource(R.color.text_red))
                    ) {
                        Icon(imageVector = Icons.Filled.Email, contentDescription = null)
                    }
                }
                // The number of fields comes from uiState.digits. A single field edit goes to
                // updateCode with its index and value, and a whole list of values goes to
                // updateAllValues. StepAdvancer moves focus across the requesters above.
                PinCodeInput(
                    Modifier
                        .fillMaxWidth()
                        .padding(56.dp),
                    uiState.digits,
                    { index, value -> viewModel.updateCode(index, value) },
                    { values -> viewModel.updateAllValues(values) },
                    focusRequesters,
                    StepAdvancer(focusRequesters)
                )
            }
        }
    } else {
        // Keyed on Unit, so the block is not restarted by later recompositions while this branch
        // stays in composition.
        LaunchedEffect(Unit) {
            onBackPressed()
        }
    }

    // The dialog sits outside the email check, so it follows uiState.errorVerification in either
    // branch. Both buttons call initState to clear the error state; dismissing also leaves the
    // screen through onBackPressed.
    ShowErrorDialog(
        isVisible = uiState.errorVerification,
        title = stringResource(R.string.txt_error_verification),
        message = stringResource(R.string.txt_error_verification_msg),
        confirmText = stringResource(R.string.btn_txt_confirm),
        cancelText = stringResource(R.string.btn_txt_cancel),
        onConfirm = { viewModel.initState() },
        onDismiss =
            {
                viewModel.initState()
                onBackPressed()
            },
        color = colorResource(R.color.text_red)
    )

    // The overlay is emitted after the Scaffold and dialog. It fills the available size with a
    // white background and a centered indicator while uiState.loading is true.
    if (uiState.loading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white))
        ) {
            LoadingIndicator(Modifier.align(Alignment.Center), colorResource(R.color.corporate_color))
        }
    }
}
