/*
 * Draws the pull-to-refresh indicator on a white background, tinted with the given color.
 * ServiceCancelScreen passes the refresh state and trigger distance straight through.
 */
package app.booking.services

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

class SliderContent(
    val color: Color
) {
    @Composable
    operator fun invoke(state: SwipeRefreshState, refreshTrigger: Dp) {
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = refreshTrigger,
            backgroundColor = Color.White,
            contentColor = color
        )
    }
}
