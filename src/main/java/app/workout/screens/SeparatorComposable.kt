package app.workout.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.SectionHeader

/**
 * Lazy-list item that draws only a SectionHeader in the given barColor.
 */
private class SeparatorComposable(
    private val barColor: Long,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SectionHeader(barColor = barColor)
    }
}
