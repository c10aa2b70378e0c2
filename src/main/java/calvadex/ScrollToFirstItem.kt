/*
 * Suspends to jump the list to index 0 without animation.
 */
package calvadex

import androidx.compose.foundation.lazy.LazyListState

class ScrollToFirstItem(
    private val listState: LazyListState
){

    suspend operator fun invoke(){
        listState.scrollToItem(index = 0)
    }

}
