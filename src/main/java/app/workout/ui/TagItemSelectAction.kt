/*
 * Click callback bound to one tag; invoking it passes that tag to onSelected.
 */
package app.workout.ui

import com.zalnerix.common.entities.api.workout.tags.TagItem

internal class TagItemSelectAction(
    private val onSelected: (TagItem) -> Unit,
    private val item: TagItem
) : () -> Unit {
    override fun invoke() {
        onSelected(item)
    }
}
