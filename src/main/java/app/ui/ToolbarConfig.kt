/*
 * Groups toolbar settings: an optional title and colors, back and close flags with their click
 * handlers, and an optional right-side composable.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class ToolbarConfig(
    val titleText: String? = null,
    val isBack: Boolean = false,
    val onClickBack: () -> Unit = {},
    val isClose: Boolean = false,
    val onClickClose: () -> Unit = {},
    val colorComponent: Color? = null,
    val colorIcons: Int? = null,
    val iconRight: (@Composable () -> Unit)? = null,
    val backgroundColor: Color? = null
)
