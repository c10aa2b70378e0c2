/*
 * Fills a lazy list with a fixed header row, then one row per SelfAssignedListItem, then a fixed
 * footer row.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class SelfAssignedRowLambda(
    val items: List<SelfAssignedListItem>,
    val title: String,
    val selectedIndex: Int,
    val onItemClick: Function1<SelfAssignedListItem, Unit>,
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item(key = null, contentType = null, content = SelfAssignedSingletons.headerRow)
        val size = items.size
        // The content type is looked up by index from items, so the list can reuse compositions
        // between rows of the same type.
        val contentType: (Int) -> Any? = ItemContentTypeLambda(
            items,
            NullContentTypeLambda,
        )
        // No keys are given, so rows are identified only by position. An empty items list still
        // shows the header and the footer.
        lazyListScope.items(
            count = size,
            key = null,
            contentType = contentType,
            itemContent = SelfAssignedItemsContent(items, title, selectedIndex, onItemClick),
        )
        lazyListScope.item(key = null, contentType = null, content = SelfAssignedSingletons.footerRow)
    }
}
