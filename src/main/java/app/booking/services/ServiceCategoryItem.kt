/*
 * Renders a lazy-list item as a white top bar titled with the service's name, with its back action
 * wired to onClick.
 */
package app.booking.services

import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import app.ui.TopBar
import app.ui.ToolbarConfig
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.graphics.Color

class ServiceCategoryItem(
    val service: ServiceIntoCategoryDto,
    val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // isBack is set, so onClick goes to onClickBack and not to a close handler.
        TopBar(
            toolbarConfig = ToolbarConfig(
                titleText = service.name,
                isBack = true,
                onClickBack = onClick,
                colorComponent = Color.White,
            )
        )
    }
}
