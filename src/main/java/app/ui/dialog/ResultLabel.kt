package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.r2_2
import g0.l8_2

/**
 * Draws plain text in the r2_2.K() style, unlike ResultText.
 */
@Composable
fun ResultLabel(text: String) {
    l8_2.b(
        text = text,
        style = r2_2.K()
    )
}
