/*
 * Fills a lazy list with one entry per string in items. Keys come from ItemAccessor over
 * NullItemKeyProvider, which gives null for every index. Each entry's content is a
 * WorkoutItemsContent that shares items, the click callback, textState and enabledState.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance

class LazyColumnBuilder(
    private val textState: MutableState<String?>,
    private val enabledState: MutableState<Boolean>,
    private val items: List<String>,
    private val onItemClick: (WorkoutVolumenType) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumnWithScrollbar: LazyListScope) {
        // items is passed to WorkoutItemsContent twice, once as the list read by index and once as
        // selectedItems.
        lazyColumnWithScrollbar.items(
            items.size,
            null,
            ItemAccessor(items, NullItemKeyProvider),
            composableLambdaInstance(
                -632812321,
                true,
                WorkoutItemsContent(
                    items,
                    onItemClick,
                    items,
                    textState,
                    enabledState
                )
            )
        )
    }
}
