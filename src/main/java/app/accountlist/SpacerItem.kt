package app.accountlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.SectionHeader

/**
 * Shown as the loading row and drawn as a bare section header in the given color.
 */
@Composable
fun LazyItemScope.SpacerItem(
    color: Long
) {
    SectionHeader(color = color)
}
