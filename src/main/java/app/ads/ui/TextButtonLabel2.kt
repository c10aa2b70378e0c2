/*
 * Shows a button label as regular 14 text forced to bold weight. No color is passed, so the text
 * color is left to Text's own defaults.
 */
package app.ads.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun RowScope.TextButtonLabel2(label: String) {
    Text(
        text = label,
        style = TextAndPhotoHelpers.regular14().copy(fontWeight = FontWeight.Bold)
    )
}
