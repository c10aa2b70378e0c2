/*
 * Lays out self-assigned workouts as a vertical column of photo cards, one per item in list order.
 * For each item, the card's photo URL comes from AppHelpers.B with the item and the search text.
 * Its title content comes from SelfAssignedItemContent using the favorite-hiding flag. Clicks go
 * to a SelfAssignedCardClickHandler built from the item and both callbacks.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.timer.PhotoCard
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListItem

@Composable
fun AnimatedVisibilityScope.SelfAssignedItemsList(items: List<SelfAssignedListItem>, searchText: String, onItemClick: (String, Boolean) -> Unit, onFavoriteClick: (id: String, markAsFavorite: Boolean) -> Unit, hideFavoriteIcon: Boolean) {
    Column(
        modifier = Modifier.padding(end = 8.dp),
    ) {
        // An empty list yields an empty column.
        items.forEach { selfAssigned ->
            val photoUrl = androidx.fragment.app.AppHelpers.B(selfAssigned, searchText)
            // Wrapped as a composable lambda so PhotoCard decides where the title is drawn.
            val content = @Composable { SelfAssignedItemContent(selfAssigned, hideFavoriteIcon ) }
            
            // The card height comes from a dimension resource. The card's 16dp end inset adds to
            // the column's 8dp end padding.
            PhotoCard (
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp).fillMaxWidth()
                    .height(dimensionResource(R.dimen.height_card_self_training)),
                photoUrl = photoUrl,
                onClick = SelfAssignedCardClickHandler(selfAssigned, onItemClick, onFavoriteClick),
                useAnimation = true,
                content = content
            )
        }
    }
}
