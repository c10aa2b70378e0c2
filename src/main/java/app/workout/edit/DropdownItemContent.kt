/*
 * Wraps a fixed label so it can be shown as plain text inside a row-scoped composable.
 */
package app.workout.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class DropdownItemContent(
    private val label: String
) {
    @Composable
    fun RowScope.Content() {
        Text(text = label)
    }
}
