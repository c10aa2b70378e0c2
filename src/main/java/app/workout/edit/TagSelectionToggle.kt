/*
 * Click handler for a tag chip that updates the shared selected-tag map, keyed by tag id. It
 * applies the exclusive rule for the "-1" entry described below, checking the clicked tag and "-1"
 * in the map before each change.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.zalnerix.common.entities.api.workout.tags.TagItem
import kotlin.jvm.internal.Lambda

internal class TagSelectionToggle(
    private val showDropdownMenuItem: TagItem,
    private val selectedTags: MutableState<SnapshotStateMap<String, TagItem>>,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        // "-1" is exclusive: choosing it clears the other tags, choosing another tag drops it
        val noneId = "-1"

        // Clicking "-1" while it is selected empties the map, leaving no tag selected at all.
        if (showDropdownMenuItem.id == noneId && selectedTags.selectedTags().containsKey(noneId)) {
            selectedTags.selectedTags().clear()
        } else if (showDropdownMenuItem.id == noneId &&
            !selectedTags.selectedTags().containsKey(noneId)
        ) {
            // Clicking "-1" when it is absent first wipes the other tags, so {a, b} becomes {-1}.
            selectedTags.selectedTags().clear()
            selectedTags.selectedTags().put(showDropdownMenuItem.id, showDropdownMenuItem)
        } else if (selectedTags.selectedTags()
                .containsKey(showDropdownMenuItem.id) && !selectedTags.selectedTags()
                .containsKey(noneId)
        ) {
            // A selected ordinary tag is deselected, so clicking b in {a, b} leaves {a}.
            selectedTags.selectedTags().remove(showDropdownMenuItem.id)
        } else if (!selectedTags.selectedTags()
                .containsKey(showDropdownMenuItem.id) && selectedTags.selectedTags()
                .containsKey(noneId)
        ) {
            // Picking a new tag while "-1" is selected swaps it out, so clicking a in {-1} gives
            // {a}.
            selectedTags.selectedTags().remove(noneId)
            selectedTags.selectedTags().put(
                showDropdownMenuItem.id, showDropdownMenuItem
            )
        } else if (!selectedTags.selectedTags()
                .containsKey(showDropdownMenuItem.id) && !selectedTags.selectedTags()
                .containsKey(noneId)
        ) {
            // Otherwise the new tag joins the others, so clicking b in {a} gives {a, b}.
            selectedTags.selectedTags().put(showDropdownMenuItem.id, showDropdownMenuItem)
        }
    }
}
