/*
 * Builds a v2_2 with showProgressBar on, white as its custom color and the retry callback as its
 * click handler, then hands it to s2_2.
 */
package app.video.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.s2_2
import app.ui.v2_2

class RetryButtonItem(
    private val onRetry: Function0<Unit>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val color: Color = Color.White
        s2_2.a(
            v2_2(
                showProgressBar = true,
                onClick = onRetry,
                customColor = color,
            ),
        )
    }
}
