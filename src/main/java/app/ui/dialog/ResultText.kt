package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.material.Text

/**
 * Draws plain text in the TextAndPhotoHelpers.bold18() style with no modifiers.
 */
@Composable
fun ResultText(text: String) {
    Text(
        text = text,
        style = TextAndPhotoHelpers.bold18()
    )
}
