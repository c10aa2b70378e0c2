/*
 * Suspends to jump the list to an item index, and skips the jump for zero or negative indices.
 */
package calvadex

import androidx.compose.foundation.lazy.LazyListState

class ScrollByOffset(
    private val offset: Int,
    private val listState: LazyListState
){

    suspend operator fun invoke(){
        if(offset > 0){
            listState.scrollToItem(offset)
        }
    }

}
