/*
 * Renders a lazy-list item as a white top bar titled with the booking action's name, with its
 * close action wired to onClick.
 */
package app.booking.services

import app.booking.nav.NavDetailsServicesActivityArgs
import app.ui.TopBar
import app.ui.ToolbarConfig
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ServiceNameItem(
    val booking: NavDetailsServicesActivityArgs,
    val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // isClose is set, so onClick goes to onClickClose and not to a back handler.
        TopBar(
            toolbarConfig = ToolbarConfig(
                titleText = booking.bookingAction.name,
                isClose = true,
                onClickClose = onClick,
                colorComponent = Color.White,
            )
        )
    }
}
