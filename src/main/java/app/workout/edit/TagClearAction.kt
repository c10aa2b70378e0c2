/*
 * Empties the selected-tag map obtained through getSelectedTags and then calls onClean, so the
 * callback runs only after the selection has been cleared.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.zalnerix.common.entities.api.workout.tags.TagItem

class TagClearAction(
    private val selectedTags: MutableState<SnapshotStateMap<String, TagItem>>,
    private val onClean: () -> Unit
) : () -> Unit {
    override fun invoke() {
        getSelectedTags(selectedTags).clear()
        onClean()
    }
}
