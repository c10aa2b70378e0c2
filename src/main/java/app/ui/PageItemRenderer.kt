/*
 * Renders one dot of a page indicator inside a lazy list. The dot at pages.selectedIndex uses the
 * caller's colour and a SelectedPageLaunchAction, and every other dot is gray and uses a
 * PageLaunchAction. Each action is built from the shared scope, the pages state and this dot's
 * index.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.helpers.AssistantsListState
import com.Zaltalin.TgApp.R
import kotlinx.coroutines.CoroutineScope

/**
 * backgroundColor is a packed colour value that is passed to Color(ULong) unchanged.
 */
class PageItemRenderer(
    private val pageCount: Int,
    private val backgroundColor: ULong,
    private val pages: AssistantsListState,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        if (index == pages.selectedIndex) {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(Color(backgroundColor))
                    .clickable(onClick = SelectedPageLaunchAction(scope, pages, index))
            )
        } else {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(colorResource(R.color.gray))
                    .clickable(onClick = PageLaunchAction(scope, pages, index))
            )
        }
        // The last dot gets no spacer, so with a pageCount of 5, indices 0 to 3 are followed by 4
        // dp of horizontal padding and index 4 is not; itemScope is not used.
        if (index != pageCount - 1) Spacer(
            modifier = Modifier
                .padding(horizontal = 4.dp)
        )
    }
}
