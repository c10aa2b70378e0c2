/*
 * Builds the effort dropdown's lazy list. When invoked with a LazyListScope, it adds one item per
 * label, and each item renders through WorkoutItemContent with the shared selection and
 * dropdown-visibility states.
 */
package app.workout.edit

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType

class WorkoutEffortList(
    private val optionSelected: MutableState<String>,
    private val showEffortListDropdown: MutableState<Boolean>,
    private val labels: List<String>,
    private val onItemClick: (WorkoutEffortType) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // With a null key, items are identified by position. Each item's content type comes from
        // ListItemKeyFactory, which passes the label at that index to ItemKeyFactories.default. An
        // empty label list adds no items.
        listScope.items(
            count = labels.size,
            key = null,
            contentType = ListItemKeyFactory(labels, ItemKeyFactories.default),
            itemContent = { index ->
                WorkoutItemContent(
                    index = index,
                    labels = labels,
                    onItemClick = onItemClick,
                    effortListData = labels,
                    optionSelected = optionSelected,
                    showEffortListDropdown = showEffortListDropdown
                )
            }
        )
    }
}
