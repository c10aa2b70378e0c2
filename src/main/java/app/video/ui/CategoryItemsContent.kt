/*
 * Draws the category at a given lazy-list index as a category videos section, passing the click
 * and action callbacks straight through to VideoScreens.CategoryVideosSection.
 */
package app.video.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.zalnerix.common.entities.api.Category

class CategoryItemsContent(
    private val modifierFlags: Int,
    private val backgroundColor: Long,
    private val categories: List<Category>,
    private val onAction: Function0<Unit>,
    private val onCategoryClick: Function1<Category, Unit>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The Long background is read through its ULong form as a packed Compose Color value, not
        // as an ARGB int.
        VideoScreens.CategoryVideosSection(
            categories[index],
            Color(backgroundColor.toULong()),
            onCategoryClick,
            onAction,
        )
    }
}
