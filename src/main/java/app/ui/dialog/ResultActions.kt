/*
 * Draws an optional secondary text button, shown only when secondaryLabel is non-null, and then a
 * primary text button.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.material.Text
import androidx.compose.material.TextButton

@Composable
fun ResultActions(
    primaryColor: Color,
    secondaryLabel: String?,
    primaryLabel: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    if (secondaryLabel != null) {
        // The click wrapper is kept across recompositions until the callback changes
        TextButton(remember(onSecondaryClick) { { onSecondaryClick() } }) {
            Text(text = secondaryLabel)
        }
    }

    // The primary button is always drawn, and only its label is tinted with primaryColor.
    TextButton(onPrimaryClick) {
        Text(text = primaryLabel, color = primaryColor)
    }
}
