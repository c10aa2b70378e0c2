package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import g0.l8_2
import g0.x_2

@Composable
fun ResultActions(
    primaryColor: Color,
    secondaryLabel: String?,
    primaryLabel: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    // A null label also leaves onSecondaryClick unused, since no secondary button is drawn.
    if (secondaryLabel != null) {
        // The click wrapper is kept across recompositions until the callback changes
        x_2.c(remember(onSecondaryClick) { { onSecondaryClick() } }) {
            l8_2.b(text = secondaryLabel)
        }
    }

    // The primary button is always drawn, after any secondary one.
    x_2.c(onPrimaryClick) {
        l8_2.b(text = primaryLabel, color = primaryColor)
    }
}
