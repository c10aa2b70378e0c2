/*
 * Renders the service at index as a PremiumCard with 16dp side and bottom padding. When urlImage
 * is null, the card uses a placeholder image address.
 */
package app.booking.services

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.booking.ui.PremiumCard
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto

@Composable
internal fun LazyItemScope.ServiceItemContent(
    index: Int,
    itemService: List<ServiceIntoCategoryDto>,
    onItemClick: (ServiceIntoCategoryDto) -> Unit,
) {
    // index must lie within itemService. ServiceList passes count equal to the list size, so
    // indexes run from 0 to size minus 1.
    val service = itemService[index]
    val title = service.name
    val urlImage = service.urlImage ?: "https://images.example/tasks/no-photo.jpg"
    PremiumCard(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        title = title,
        isPremium = service.isPremium,
        image = urlImage,
        onClick = ServiceClickAction(
            onClick = onItemClick,
            service = service,
        ),
    )
}
