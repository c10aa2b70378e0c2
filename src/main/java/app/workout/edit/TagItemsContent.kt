/*
 * Composable content that draws a selectable chip for each tag whose name passes the visibleTags
 * filter, keeping list order. A chip shows as selected when the map read through selectedTags()
 * contains its id. Clicking it runs TagSelectionToggle on that same state, so selection changes
 * redraw the chips. category and direction supply each chip's background and border colours.
 */
package app.workout.edit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import chip.SelectableTagChip
import com.zalnerix.common.entities.api.workout.tags.TagItem
import kotlin.jvm.internal.Lambda

internal class TagItemsContent(
    private val pause: Int,
    private val category: Long,
    private val direction: Long,
    private val visibleTags: MutableState<String>,
    private val selectedTags: MutableState<SnapshotStateMap<String, TagItem>>,
    private val tags: List<TagItem>,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Reading visibleTags.value during composition means that typing into the filter re-runs
        // this filter and redraws the chips.
        tags
            .filter {
                // A blank filter shows every tag. Otherwise the match is a
                // case-insensitive substring, so "leg" keeps "Legs day".
                visibleTags.value.isNullOrBlank() || it.tag.contains(
                    other = visibleTags.value!!,
                    ignoreCase = true
                )
            }
            .forEach { tag ->
                SelectableTagChip(
                    id = tag.id,
                    text = tag.tag,
                    showClip = true,
                    isSelected = selectedTags.selectedTags().containsKey(tag.id),
                    bgColor = category,
                    borderColor = direction,
                    onClick = TagSelectionToggle(tag, selectedTags),
                )
            }
    }
}
