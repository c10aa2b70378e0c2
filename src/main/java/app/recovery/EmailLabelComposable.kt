/*
 * Renders the email field's label from the shared recovery UI state, using the red status color
 * whenever that state reports an email error.
 */
package app.recovery

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.recoverdata.RecoverDataUiState
import com.Zaltalin.TgApp.R

// Label of the email text field
@Composable
fun EmailLabelComposable(uiState: State<RecoverDataUiState>) {
    Text(
        text = stringResource(R.string.txt_email),
        color = if (uiState.value.isEmailError) {
            colorResource(R.color.status_red)
        } else {
            // With Unspecified, Text takes its color from the style or the surrounding content
            // color instead.
            Color.Unspecified
        },
        textAlign = TextAlign.Center,
        style = TextAndPhotoHelpers.regular12()
    )
}
