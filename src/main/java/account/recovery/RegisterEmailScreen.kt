/*
 * Renders the email step of a registration flow. It is a Scaffold with a back-enabled top bar, an
 * email field and a confirm button, all driven by one state object from the Koin-provided view
 * model. Typing goes through updateEmail into that state, and the screen reads the state back
 * through a lifecycle-aware collector. Confirming sets loading and hands onClickConfirm to
 * CheckEmailJob. The state's flags then pick what is shown over the form: the too-many-requests
 * dialog, a generic error toast or the loading cover.
 */
package account.recovery

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import app.ui.ButtonState
import app.ui.LoadingIndicator
import app.ui.TextButton
import app.ui.TextFieldWithIcons
import app.ui.ToolbarConfig
import app.ui.TopBar
import app.ui.Separator
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import app.signup.CheckEmailJob
import app.signup.PartnerCheckEmailToSignUpState as CheckEmailSignUpState
import app.signup.PartnerCheckEmailToSignUpViewModel as CheckEmailToSignUpViewModel
import app.signup.ResetStateJob
import app.ui.dialog.ClosableDialog
import app.ui.dialog.ResultType

/**
 * pantalla para validar el email del nuevo usuario
 */
@Composable
fun RegisterEmailScreen(
    onBackPressed: () -> Unit,
    onClickConfirm: (email: String, progress: CenterRegisterInfo) -> Unit,
    viewModel: CheckEmailToSignUpViewModel = koinViewModel(),
) {
    // Collected only while the lifecycle is at least STARTED, and each new state recomposes the
    // screen.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The bottom bar's confirm button is enabled only when the email is non-blank and isValidEmail
    // is true; a blank email keeps it disabled even if the flag is true.
    Scaffold(
        topBar = {
            Column {
                TopBar(
                    toolbarConfig = ToolbarConfig(
                        titleText = stringResource(id = R.string.txt_acciona_record),
                        colorComponent = colorResource(id = R.color.white),
                        isBack = true,
                        onClickBack = onBackPressed
                    )
                )
                Separator()
            }
        },
        bottomBar = {
            TextButton(
                textButton = stringResource(R.string.btn_txt_confirm),
                state = if (state.email.isNotBlank() && state.isValidEmail) ButtonState.ENABLED else ButtonState.DISABLED,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
                onClick = {
                    viewModel.mutableState.value = CheckEmailSignUpState(
                        email = viewModel.email,
                        isValidEmail = viewModel.isEmailValid(),
                        loading = true
                    )
                    viewModel.viewModelScope.launch {
                        // Before this runs, the click replaces the whole state with the view
                        // model's email, a fresh validity check and loading set to true, and the
                        // omitted fields take the state class's defaults. The job runs in
                        // viewModelScope, so it is tied to the view model rather than to this
                        // composition, and it receives onClickConfirm.
                        CheckEmailJob(onClickConfirm, viewModel).execute()
                    }
                },
                backgroundColor = colorResource(id = R.color.corporate_color),
                contentColor = colorResource(id = R.color.white)
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(colorResource(id = R.color.white))
        ) {
            Text(
                text = stringResource(R.string.txt_acciona_required_email),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                style = MaterialTheme.typography.bodyLarge
            )

            // The field shows state.email and sends each edit to updateEmail, so the text changes
            // only after the view model publishes a new state.
            TextFieldWithIcons(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 25.dp, end = 16.dp),
                text = state.email,
                onValueChange = viewModel::updateEmail,
                label = { Text(text = stringResource(id = R.string.txt_acciona_email)) }
            )
        }
    }

    // Shown while errorTooManyRequest is set; closing the dialog and pressing its button both
    // launch the same ResetStateJob in viewModelScope.
    ClosableDialog(
        isVisible = state.errorTooManyRequest,
        onClickClose = { viewModel.viewModelScope.launch { ResetStateJob(viewModel).execute() } },
        headerText = stringResource(id = R.string.txt_warning),
        type = ResultType.WARNING,
        text1 = stringResource(R.string.txt_acciona_more_validate_access),
        text2 = stringResource(R.string.txt_acciona_more_validate_access_msg),
        buttonText = stringResource(R.string.btn_txt_accept),
        onClickButton = { viewModel.viewModelScope.launch { ResetStateJob(viewModel).execute() } }
    )

    // Evaluated during composition, so the toast is raised in every composition pass while
    // errorGeneric is true.
    if (state.errorGeneric)
        Toast.makeText(
            LocalContext.current,
            R.string.txt_generic_error_message,
            Toast.LENGTH_LONG
        ).show()

    // Emitted after the Scaffold as a full-size white box with a centered indicator while loading
    // is true.
    if (state.loading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white))
        ) {
            LoadingIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(id = R.color.corporate_color)
            )
        }
    }
}
