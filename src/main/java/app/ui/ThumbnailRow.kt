package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import w7.h_2

@Composable
fun ThumbnailRow(
    itemCount: Int,
    pagerState: h_2,
    modifier: Modifier = Modifier,
    containerColor: Color
) {
    // One scope is remembered for the whole row and handed to every item. Its coroutines are
    // cancelled when the row leaves the composition.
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
