/*
 * Draws a divider by filling a Box; callers choose only its colour and outer modifier.
 */
package lines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A 1 dp line across the width. */
@Composable
fun HorizontalLine(modifier: Modifier = Modifier, color: Color) {
    // The caller's modifier comes first, so its padding narrows the line and is not overridden.
    Box(modifier.fillMaxWidth().height(1.dp).background(color))
}
