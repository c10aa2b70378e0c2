package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.r2_2
import androidx.compose.material.Text

/**
 * Draws plain text in the r2_2.D() style with no modifiers.
 */
@Composable
fun ResultText(text: String) {
    Text(
        text = text,
        style = r2_2.D()
    )
}
