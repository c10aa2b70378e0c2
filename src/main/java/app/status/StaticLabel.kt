/*
 * Draws plain text in the regular 12 style inside an animated visibility scope, with no line limit
 * or ellipsis.
 */
package app.status

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.TextAndPhotoHelpers

class StaticLabel(
    private val text: String,
    private val defaultFlags: Int
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Text(
            text = text,
            style = TextAndPhotoHelpers.regular12()
        )
    }
}
