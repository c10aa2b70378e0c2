/*
 * Shows the end of the public profile set-up as a full-screen success message. Its only action is
 * the button, which calls onBack, so the caller decides where the member goes next.
 */
package androidx.compose.ui.platform

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.ui.components.MessageType
import app.ui.sheets.MessageBottomSheet
import com.Zaltalin.TgApp.R

/** The public profile's set-up is done: the success message, whose button leaves by [onBack]. */
@Composable
fun PublicProfileSetupDone(onBack: () -> Unit) {
    // The white box fills the screen and BottomCenter pins the sheet to the bottom, so the message
    // sits over a blank page.
    Box(Modifier.fillMaxSize().background(colorResource(R.color.white)), contentAlignment = Alignment.BottomCenter) {
        // All texts are read from string resources when the screen composes.
        MessageBottomSheet(
            type = MessageType.SUCCESS,
            title = stringResource(R.string.txt_setup_profile),
            message = stringResource(R.string.txt_setup_public_profile_msg),
            buttonText = stringResource(R.string.btn_txt_it_is_understood),
            onButtonClick = onBack,
        )
    }
}
