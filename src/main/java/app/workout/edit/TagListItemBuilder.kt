/*
 * Composes one lazy item as a padded, full-width SectionLayout with two parts. The header is built
 * from workoutId, index and blockId, and the body from the same values plus the shared name state,
 * tag map and tag list. The body runs unless the composer can skip this call, in which case the
 * group is skipped whole.
 */
package app.workout.edit

import com.zalnerix.common.entities.api.workout.tags.TagItem
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

class TagListItemBuilder(
    val blockId: Int,
    val workoutId: Long,
    val index: Long,
    val nameState: MutableState<String>,
    val tagsState: MutableState<SnapshotStateMap<String, TagItem>>,
    val tags: List<TagItem>
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(lazyColumn: LazyItemScope, set: Composer, more: Int) {
        // The mask is applied before the comparison; e.g. more = 0x12 masks to 0x10 and is skipped
        // if the composer is skipping, while 0x11 masks to 0x11 and always composes.
        if (more and 0x51 != 0x10 || !set.skipping) {
            SectionLayout(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                7,
                composableLambda(set, 1202894365, true, TagHeaderContent(workoutId, index, blockId)),
                composableLambda(
                    set,
                    -204887817,
                    true,
                    TagItemsContent(blockId, workoutId, index, nameState, tagsState, tags)
                ),
                set,
                3510,
                0
            )
        } else {
            // Skipping leaves the earlier SectionLayout output in place without rebuilding the
            // header or body.
            set.skipToGroupEnd()
        }
    }
}
