/*
 * Renders a label in the shared medium14 style with no color override, usable only within a
 * RowScope.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.TextAndPhotoHelpers

@Composable
fun RowScope.TextButtonLabel(text: String) {
    Text(
        text = text,
        style = TextAndPhotoHelpers.medium14()
    )
}
