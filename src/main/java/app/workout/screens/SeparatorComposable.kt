/*
 * Draws a SectionHeader as a separator row in a lazy list, with its border color taken from a
 * packed ARGB Long.
 */
package app.workout.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.SectionHeader

private class SeparatorComposable(
    private val barColor: Long,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SectionHeader(borderColor = Color(barColor))
    }
}
