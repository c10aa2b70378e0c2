/*
 * Fills a lazy list with one header item built from onAddClick, followed by one row for each
 * ListItem value sorted by label. The rows and their content types both come from the same sorted
 * list, and no item keys are given, so items are identified by position.
 */
package app.workout.edit

import androidx.compose.foundation.lazy.LazyListScope
import kotlin.jvm.internal.Lambda
import livedata.ListItem
import androidx.compose.runtime.internal.composableLambdaInstance

class WorkoutLazyList(
        private val onAddClick: Function0<Unit>,
        private val selectedIds: List<Int>,
        private val selectedColor: Long,
        private val onItemClick: Function1<Int, Unit>,
        private val onItemLongClick: Function1<Int, Unit>,
        private val flags: Int,
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item(
                key = null,
                contentType = null,
                content = composableLambdaInstance(1351920022, true, WorkoutHeader(onAddClick)),
        )

        // The sorted list is rebuilt on each invocation. It is shared by the content-type lookup
        // and the rows, so both resolve an index to the same item.
        val items = ListItem.values().sortedWith(ItemOrderComparator())
        scope.items(
                count = items.size,
                key = null,
                contentType = IndexedItemLookup(items, NullItemKeyProvider2),
                itemContent =
                        composableLambdaInstance(
                                -632812321,
                                true,
                                WorkoutItemRow(
                                        items,
                                        selectedIds,
                                        selectedColor,
                                        onItemClick,
                                        onItemLongClick,
                                        flags
                                )
                        )
        )
    }
}
