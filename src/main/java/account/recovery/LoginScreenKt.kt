/*
 * Renders an email-and-password login form and reacts to the login view model's state. Each
 * field's text lives in a remembered MutableState that small setter objects write to. The access
 * button hands those same state holders to LoginClickAction, together with the view model and the
 * success callback. The view model's uiState flow drives two extras drawn after the form: a
 * full-size loading box while loading is set, and a long Toast when the error pair's flag is true.
 */
package account.recovery

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.UiHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers
import app.signup.AccionaLoginViewModel
import app.ui.SectionHeader
import app.ui.Separator
import app.ui.TextFieldWithIcons
import app.ui.ToolbarConfig
import app.ui.TopBar
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.login.Account
import org.koin.androidx.compose.getViewModel
import androidx.compose.ui.platform.TextAndPhotoHelpers

/**
 * The caller supplies the back, successful-login and forgotten-password actions; the view model
 * defaults to one resolved through Koin's getViewModel.
 */
@Composable
fun LoginScreen(
    onBackPressed: () -> Unit,
    onSuccessLogin: (List<Account>) -> Unit,
    onClickForgottenPassword: () -> Unit,
    viewModel: AccionaLoginViewModel = getViewModel()
) {
    // Starts empty, so the access button stays disabled until text is typed; whitespace alone,
    // such as "  ", still counts as blank.
    val email = remember { mutableStateOf("") }
    val passWord = remember { mutableStateOf("") }
    // False by default, so the password starts masked.
    val passwordVisible = remember { mutableStateOf(false) }
    // Each emission from the view model's uiState triggers recomposition, and the delegate reads
    // the latest value.
    val uiState by viewModel.uiState.collectAsState()

    Scaffold(
        topBar = {
            Column {
                // The back arrow in the top bar calls onBackPressed directly.
                TopBar(
                    ToolbarConfig(
                        titleText = stringResource(R.string.btn_txt_login),
                        isBack = true,
                        onClickBack = onBackPressed,
                        colorComponent = colorResource(R.color.white)
                    )
                )
                Separator()
            }
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(colorResource(R.color.white))
            ) {
                Text(
                    text = stringResource(R.string.txt_acciona_set_user_and_pass),
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    style = TextAndPhotoHelpers.bold18()
                )
                // The setter is remembered and keyed on the email holder, so the same callback
                // instance is reused across recompositions while that holder stays the same.
                TextFieldWithIcons(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    text = email.value,
                    onValueChange = remember(email) { TextStateSetter(email) },
                    leadingIcon = { Icon(Icons.Filled.Email, contentDescription = null) }
                )
                // The trailing button flips passwordVisible, which switches both the icon and the
                // transformation below on the next recomposition.
                TextFieldWithIcons(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    text = passWord.value,
                    onValueChange = remember(passWord) { FieldStateSetter(passWord) },
                    leadingIcon = { Icon(Icons.Filled.Lock, contentDescription = null) },
                    trailingIcon = {
                        IconButton(onClick = VisibilityToggle(passwordVisible)) {
                            // Shows the open-eye icon while the text is readable and the
                            // crossed-out one while it is masked.
                            Icon(
                                if (passwordVisible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                contentDescription = null
                            )
                        }
                    },
                    visualTransformation = if (!passwordVisible.value) {
                        // Masking changes only how the text is drawn; passWord still holds the
                        // typed characters.
                        PasswordVisualTransformation()
                    } else {
                        VisualTransformation.None
                    }
                )
                // Login button, enabled only when both fields are filled in
                AppHelpers.PrimaryButton(
                    colorResource(R.color.corporate_color),
                    colorResource(R.color.white),
                    Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    stringResource(R.string.btn_txt_to_access),
                    LoginClickAction(
                        viewModel,
                        onSuccessLogin,
                        email,
                        passWord
                    ),
                    !email.value.isBlank() && !passWord.value.isBlank()
                )
                // Forgotten password link
                UiHelpers.SecondaryButton(
                    colorResource(R.color.corporate_color),
                    Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
                    stringResource(R.string.txt_forgotten_password),
                    onClickForgottenPassword,
                    true
                )
            }
        }
    )

    // Drawn only while loading is true; it leaves composition as soon as a new state clears the
    // flag.
    if (uiState.loading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white))
        ) {
            SectionHeader(
                modifier = Modifier.align(Alignment.Center),
                borderColor = colorResource(R.color.corporate_color)
            )
        }
    }
    // Raised once as an effect for each error, not again on every recomposition while it stays set.
    if (uiState.error.first) {
        // Context and message are read here, during composition, because LocalContext and
        // stringResource are composable and cannot be called inside the effect's coroutine.
        val context = LocalContext.current
        // A null message falls back to the generic error string, so the Toast always gets text.
        val message = uiState.error.second ?: stringResource(R.string.txt_generic_error_message)
        // Keyed on the whole error pair, so a pair with a different message restarts the effect
        // and shows a new Toast.
        LaunchedEffect(uiState.error) {
            Toast.makeText(
                context,
                message,
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
