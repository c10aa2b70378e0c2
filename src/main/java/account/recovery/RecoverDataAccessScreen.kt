/*
 * Draws a screen that asks for an email and requests a data-access recovery message for it, then
 * reports success, progress or failure. All of it is driven by the view model's uiStateFlow.
 * Typing goes through RecoveryEmailUpdateHandler and the bottom button through
 * StartRecoveryAction, which sets loading before the request runs. The view model then sets the
 * success flag or the error pair, and this screen turns those into a dialog or a toast. Each of
 * those outcomes calls updateState() once it has been handled.
 */
package account.recovery

import android.content.ActivityNotFoundException
import android.content.Intent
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.signup.AccionaForgottenPasswordViewModel
import app.ui.ButtonState
import app.ui.LoadingIndicator
import app.ui.TextButton
import app.ui.TextFieldWithIcons
import app.ui.ToolbarConfig
import app.ui.TopBar
import app.ui.dialog.ClosableDialog
import app.ui.dialog.ResultType
import com.Zaltalin.TgApp.R
import org.koin.androidx.compose.koinViewModel

/**
 * The view model defaults to the Koin-provided instance, so callers only need to supply
 * onBackPressed unless they inject their own.
 */
@Composable
fun DataAccessRecoveryContent(
    onBackPressed: () -> Unit,
    viewModel: AccionaForgottenPasswordViewModel = koinViewModel()
) {
    // Every emission recomposes the whole function, so the button state, dialog, overlay and toast
    // below all read the same snapshot.
    val state by viewModel.uiStateFlow.collectAsState()
    val context = LocalContext.current

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.white)),
        topBar = {
            TopBar(
                toolbarConfig = ToolbarConfig(
                    titleText = stringResource(id = R.string.btn_txt_recover_data_access),
                    isBack = true,
                    onClickBack = onBackPressed,
                    colorComponent = Color(colorResource(id = R.color.white).value),
                )
            )
        },
        bottomBar = {
            TextButton(
                textButton = stringResource(R.string.btn_txt_recover_data_access),
                state = if (state.isValidEmail) ButtonState.ENABLED else ButtonState.DISABLED,
                onClick = StartRecoveryAction(viewModel),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
                backgroundColor = colorResource(R.color.corporate_color),
                contentColor = colorResource(R.color.white),
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(colorResource(R.color.white))
        ) {
            Text(
                text = stringResource(R.string.btn_txt_recover_data_access),
                style = MaterialTheme.typography.headlineSmall,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
            )
            Text(
                text = stringResource(R.string.txt_recover_data_access_label),
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            )
            TextFieldWithIcons(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                text = state.email,
                onValueChange = RecoveryEmailUpdateHandler(viewModel),
                label = EmailLabelHolder.content,
            )
        }
    }

    // Both the close icon and the main button call updateState() and then leave the screen, so the
    // dialog is never dismissed while the user stays here.
    ClosableDialog(
        isVisible = state.success,
        onClickClose = {
            viewModel.updateState()
            onBackPressed()
        },
        headerText = stringResource(R.string.btn_txt_recover_data_access),
        type = ResultType.INFO,
        text1 = stringResource(R.string.txt_check_email),
        text2 = stringResource(R.string.txt_recover_data_email_info_steps) +
            "\n\n" +
            stringResource(R.string.txt_recover_watch_spam),
        buttonText = stringResource(R.string.btn_txt_open_email),
        onClickButton = {
            try {
                // ACTION_MAIN with CATEGORY_APP_EMAIL opens the inbox of a mail app rather than
                // composing a message, and FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                context.startActivity(Intent(Intent.ACTION_MAIN).apply {
                    addCategory(Intent.CATEGORY_APP_EMAIL)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            } catch (e: ActivityNotFoundException) {
                // No mail app is installed; the dialog still closes below.
            }

            viewModel.updateState()
            onBackPressed()
        },
    )

    // Full-screen overlay while the recovery request is running
    if (state.loading) {
        // Declared after the Scaffold with an opaque white background, so while loading is true it
        // hides the form and blocks taps on it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white))
        ) {
            LoadingIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(id = R.color.corporate_color)
            )
        }
    }

    // error holds a flag and an optional message; when the message is null, the generic error text
    // is shown instead.
    if (state.error.first) {
        Toast.makeText(
            context,
            state.error.second
                ?: stringResource(id = R.string.txt_generic_error_message),
            Toast.LENGTH_LONG
        ).show()

        // The toast is raised during composition, so while error.first stays true each
        // recomposition would show another one; this call reports back right after showing it.
        viewModel.updateState()
    }
}
