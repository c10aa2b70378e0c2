/*
 * Lays out one thumbnail per page in a horizontally centred lazy row, passing each item its index,
 * the total count, the shared pager state and a single coroutine scope. The scope is remembered
 * once here, so every item receives the same composition-bound scope.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.pager.PagerState

@Composable
fun ThumbnailRow(
    itemCount: Int,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    containerColor: Color
) {
    val scope = rememberCoroutineScope()
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        content = {
            items(itemCount) { index ->
                ThumbnailItem(
                    index = index,
                    itemCount = itemCount,
                    containerColor = containerColor,
                    pagerState = pagerState,
                    scope = scope
                )
            }
        }
    )
}
