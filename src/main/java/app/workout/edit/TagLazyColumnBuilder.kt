/*
 * Fills a lazy list with four single items in a fixed order: a tag filter item, a shared prebuilt
 * item, a search field bound to nameState, and the tag list section. The filter and the tag list
 * share tagsState, and the search field and the tag list share nameState. So text typed in search
 * and tag changes reach the list through state, not through arguments.
 */
package app.workout.edit

import com.zalnerix.common.entities.api.workout.tags.TagItem
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class TagLazyColumnBuilder(
    val tagsState: MutableState<SnapshotStateMap<String, TagItem>>,
    val onBack: () -> Unit,
    val index: Int,
    val nameState: MutableState<String>,
    val startTime: Long,
    val endTime: Long,
    val tags: List<TagItem>,
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // The filter item gets onBack and index along with the shared tag map.
        lazyColumn.item(content = composableLambdaInstance(-1496061082, true, TagFilterItem(tagsState, onBack, index)))

        lazyColumn.item(content = ComposableSingletons.lambda2)
        lazyColumn.item(content = composableLambdaInstance(-933683042, true, SearchByNameItem(nameState)))


        // Arguments are positional: TagListItemBuilder's blockId, workoutId and index receive this
        // class's index, startTime and endTime in that order.
        lazyColumn.item(
            content = composableLambdaInstance(
                699214687,
                true,
                TagListItemBuilder(index, startTime, endTime, nameState, tagsState, tags)
            )
        )
    }
}
