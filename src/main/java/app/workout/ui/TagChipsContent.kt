/*
 * Composable for the trailing "+ N" chip of a tag row, standing for the last N tags of tagList.
 * The chip shows as selected when any of those tags has an id among tagsById's keys. Clicking it
 * runs ExpandTagsAction on selectedState.
 */
package app.workout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.zalnerix.common.entities.api.workout.tags.TagItem
import com.zalnerix.common.entities.api.workout.tags.TagList
import ui.subcompose.TagChip

internal class TagChipsContent(
    private val tagList: TagList,
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val selectedState: MutableState<Boolean>,
    private val stateBits: Int,
    private val tagsById: Map<String, TagItem>
) {
    @Composable
    operator fun invoke(otherTagsCount: Int) {
        val label = "+ $otherTagsCount"
        // Takes the last otherTagsCount tags: with 7 tags and a count of 3, indices 4 to 6. A
        // count of 0 gives an empty list and an unselected chip, and a count outside 0..size
        // throws.
        val otherTags = tagList.subList(tagList.size - otherTagsCount, tagList.size)
        val isSelected = otherTags.any { tagsById.keys.contains(it.id) }
        val onClick = remember(selectedState) { ExpandTagsAction(selectedState) }

        TagChip(
            label = label,
            isCentered = true,
            isSelected = isSelected,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            onTagClick = onClick
        )
    }
}
