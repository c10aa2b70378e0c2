/*
 * Builds one dropdown row per lazy list index, taking the tag string at that index and drawing it
 * with DropdownItemText.
 */
package app.workout.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlin.jvm.internal.Lambda

internal class TagListItems(
    private val tagName: MutableState<Boolean>,
    private val selectedTag: MutableState<String>,
    private val tags: List<String>,
    private val onTagClick: (String) -> Unit,
) : Lambda<Unit>(4),
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // index must be below tags.size, or this lookup throws.
        val tag = tags[index]

        DropdownMenuItem(
            onClick =
                remember(tagName, tag, selectedTag, onTagClick, index) {
                    // The click action is remembered against both states, the tag, the callback
                    // and the index. A new SelectSportDistanceAction is built only when one of
                    // them changes, so an unchanged row keeps the same action between
                    // recompositions.
                    SelectSportDistanceAction(
                        tag, onTagClick, index, tagName, selectedTag
                    )
                },
            content = DropdownItemText(tag, changed)
        )
    }
}
