/*
 * Sends the selected tags' values to onConfirm at invocation time. toList copies them, so later
 * edits to the map do not change a list already delivered.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.zalnerix.common.entities.api.workout.tags.TagItem

class TagSelectionCollector(
    private val selectedTags: MutableState<SnapshotStateMap<String, TagItem>>,
    private val onConfirm: (List<TagItem>) -> Unit
) : () -> Unit {
    override fun invoke() {
        onConfirm(getSelectedTags(selectedTags).values.toList())
    }
}
