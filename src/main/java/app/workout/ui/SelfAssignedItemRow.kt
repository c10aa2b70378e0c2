/*
 * Composable content that renders one list item by passing its name and favorite flag to
 * CommonSeriesActions.Render. The changed argument is not used.
 */
package app.workout.ui

import androidx.compose.runtime.Composer
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListItem
import components.CommonSeriesActions

class SelfAssignedItemRow(
    private val item: SelfAssignedListItem
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        CommonSeriesActions.Render(item.name, item.isFavorite, composer, 0, 0)
    }
}
