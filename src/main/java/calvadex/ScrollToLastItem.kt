/*
 * Suspends to jump the list to its last item without animation.
 */
package calvadex

import androidx.compose.foundation.lazy.LazyListState

class ScrollToLastItem(
    private val listState: LazyListState,
    private val items: List<Any>
){

    suspend operator fun invoke(){
        // An empty list has lastIndex -1, so no scroll is attempted.
        if (items.isEmpty()) return
        listState.scrollToItem(items.lastIndex)
    }

}
