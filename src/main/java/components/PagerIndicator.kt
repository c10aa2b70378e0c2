/*
 * Draws a centred row of pager dots, one for each of count pages. The dot at pagerState's current
 * page takes the given colour and the rest are light grey.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

/** One dot a page, the current page's in the given colour. */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PagerIndicator(
    count: Int,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    color: Color,
) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        // count is taken as given, not from pagerState. With count 3 and current page 1, the
        // middle dot is coloured; a current page of 3 or more colours none. Each 8 dp dot has 4 dp
        // of padding, 16 dp in all.
        repeat(count) { page ->
            Box(
                modifier = Modifier.padding(4.dp).size(8.dp).clip(CircleShape)
                    .background(if (page == pagerState.currentPage) color else Color.LightGray)
            )
        }
    }
}
