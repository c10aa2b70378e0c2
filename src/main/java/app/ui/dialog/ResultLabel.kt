package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.material.Text

/**
 * Draws plain text in the TextAndPhotoHelpers.regular14() style, unlike ResultText.
 */
@Composable
fun ResultLabel(text: String) {
    Text(
        text = text,
        style = TextAndPhotoHelpers.regular14()
    )
}
