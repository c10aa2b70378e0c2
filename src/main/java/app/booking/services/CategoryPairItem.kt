/*
 * Draws one row of a two-column category grid. It takes the group at index from a list of groups
 * and shows the group's first entry as an ImageCard. Next to it comes either a second ImageCard or
 * a blank placeholder of card size. A tap reports both the whole group and the entry that was
 * tapped.
 */
package app.booking.services

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.booking.ui.ImageCard
import com.zalnerix.common.entities.api.services.CategoryServiceDto
import app.helpers.CommonHelpers

@Composable
internal fun LazyItemScope.CategoryPairItem(
    categories: List<List<CategoryServiceDto>>,
    index: Int,
    onCategoryClick: (List<CategoryServiceDto>, CategoryServiceDto) -> Unit,
) {
    // Each group must hold at least one entry, because entry 0 is read below without a size check.
    val itemCategory = categories[index]
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        val name = itemCategory[0].name
        // A null urlImage falls back to a fixed placeholder image address, and the second card
        // repeats the same fallback.
        val img = itemCategory[0].urlImage ?: "https://images.example/tasks/no-photo.jpg"
        val parsedHexColor = Color(
            CommonHelpers.parseHexColor(itemCategory[0].color),
        )
        ImageCard(
            title = name,
            image = img,
            color = parsedHexColor,
            onClick = { onCategoryClick(itemCategory, itemCategory[0]) },
        )
        // Only a group of exactly two gets a second card. Any other size, such as a lone entry,
        // gets a 164 by 192 dp Spacer, so SpaceEvenly still lays out two slots and the single card
        // keeps its left position.
        if (itemCategory.size == 2) {
            val name2 = itemCategory[1].name
            val img2 = itemCategory[1].urlImage ?: "https://images.example/tasks/no-photo.jpg"
            val parsedHexColor2 = Color(
                CommonHelpers.parseHexColor(itemCategory[1].color),
            )
            ImageCard(
                title = name2,
                image = img2,
                color = parsedHexColor2,
                onClick = { onCategoryClick(itemCategory, itemCategory[1]) },
            )
        } else {
            Spacer(
                modifier = Modifier
                    .width(
                        width = 164.dp,
                    )
                    .height(
                        height = 192.dp,
                    ),
            )
        }
    }
}
