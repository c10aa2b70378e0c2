package app.workout.ui

import androidx.compose.runtime.Composable
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListItem
import app.timer.TitleHeader

/**
 * Helper Composable that renders the content of each self-assigned workout list item.
 *
 * @param selfAssigned The [SelfAssignedListItem] data to display.
 * @param hideFavorite Whether the favorite indicator icon should be hidden.
 */
@Composable
fun SelfAssignedItemContent(
    selfAssigned: SelfAssignedListItem,
    hideFavorite: Boolean,
) {
    TitleHeader.Render(
        title = selfAssigned.name,
        showHeart = selfAssigned.isFavorite && !hideFavorite
    )
}
