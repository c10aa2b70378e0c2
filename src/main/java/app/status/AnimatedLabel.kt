/*
 * Shows a text label whose line limit lives in shared state; OverflowLinesUpdater sets it once,
 * after the first layout, capping text of two or more lines at two with an ellipsis.
 */
package app.status

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.text.style.TextOverflow

class AnimatedLabel(
    private val text: String,
    private val expanded: MutableState<Int>,
    private val lineLimit: MutableState<Int>,
    private val defaultFlags: Int
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Reading the state here makes the label recompose when the layout callback changes the
        // limit.
        val maxLines = lineLimit.value
        val onOverflowLines = remember(
            expanded,
            lineLimit,
            calculation = { OverflowLinesUpdater(expanded, lineLimit) })
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            onTextLayout = onOverflowLines,
            style = TextAndPhotoHelpers.regular12()
        )
    }
}
