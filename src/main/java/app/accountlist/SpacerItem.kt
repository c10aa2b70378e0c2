/*
 * Draws a SectionHeader whose border takes the given colour, serving as a spacer row in a lazy
 * list.
 */
package app.accountlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.SectionHeader

@Composable
fun LazyItemScope.SpacerItem(
    color: Color
) {
    SectionHeader(borderColor = color)
}
