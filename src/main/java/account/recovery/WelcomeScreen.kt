/*
 * Lays out the welcome screen on a white background: a full-width header image with the launcher
 * icon centred over it, then a vertically centred column offering login to existing users and
 * sign-up to new ones. The icon is a classic view layout inflated through AccionaLauncherInflater
 * and hosted inside Compose. Both click callbacks pass straight through to their buttons, and the
 * screen holds no state of its own.
 */
package account.recovery

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.AppHelpers
import com.Zaltalin.TgApp.R
import buttons.SecondaryButton
import login.acciona.ui.CardSection

@Composable
fun WelcomeScreen(onClickSignUp: () -> Unit, onClickLogin: () -> Unit) {
    Column(
        Modifier
            .fillMaxSize()
            .background(colorResource(R.color.white))
    ) {
        // Box stacks its children, so the icon drawn after the image sits on top of it; the box
        // wraps its height to the image, which FillWidth scales to the screen width while keeping
        // its aspect ratio.
        Box(Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(R.drawable.background_acciona),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            // The inflater object serves as the binding factory, so Compose calls its invoke with
            // the host view group.
            AndroidViewBinding(AccionaLauncherInflater, Modifier.align(Alignment.Center))
        }

        // Inside the outer Column, fillMaxSize takes only the height left below the header, and
        // the centred arrangement places the prompts and buttons in the middle of that remaining
        // space.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center
        ) {
            // Every item uses 16dp side padding, and the top values of 32, 8, 24, 16 and 8 set the
            // vertical spacing; only the final sign-up button adds bottom padding, keeping it off
            // the lower edge.
            Text(
                text = stringResource(id = R.string.txt_acciona_already_have_account_question),
                modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
                style = TextAndPhotoHelpers.medium14()
            )

            // Filled login button: text, modifier, enabled, background colour, text colour, click handler
            AppHelpers.PrimaryButton(
                stringResource(id = R.string.btn_txt_login),
                Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp
                ),
                true,
                colorResource(R.color.corporate_color),
                colorResource(R.color.white),
                onClickLogin
            )

            CardSection(modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp))

            Text(
                text = stringResource(id = R.string.txt_acciona_new_user_question),
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                style = TextAndPhotoHelpers.medium14()
            )

            SecondaryButton(
                stringResource(id = R.string.txt_sign_up_label),
                Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                enabled = true,
                color = colorResource(R.color.corporate_color),
                onClick = onClickSignUp
            )

        }
    }
}
