/*
 * Renders a primary and a secondary bold text button in sequence, each passing its click to a
 * caller lambda; only the secondary takes a caller-chosen text color.
 */
package app.ads.ui

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.platform.TextAndPhotoHelpers

@Composable
fun ActionButtonsSection(
    primaryLabel: String,
    secondaryLabel: String,
    secondaryTextColor: Color,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    TextButton(
        onClick = onPrimaryClick
    ) {
        Text(text = primaryLabel, style = TextAndPhotoHelpers.regular14().copy(fontWeight = FontWeight.Bold))
    }
    // No wrapping layout is emitted, so the caller's enclosing Row or Column decides how both
    // buttons are placed.
    TextButton(
        onClick = onSecondaryClick
    ) {
        Text(
            text = secondaryLabel,
            color = secondaryTextColor,
            style = TextAndPhotoHelpers.medium14().copy(fontWeight = FontWeight.Bold)
        )
    }
}
