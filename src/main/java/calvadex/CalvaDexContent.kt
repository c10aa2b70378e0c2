/*
 * Wraps a lazy list's content builder so that each time the list scope is built it first updates
 * scroll-bar state and then adds the caller's items. It reads the LazyListState and writes
 * isScrolling, firstVisibleIndex and thumbLength. These MutableStates are shared with the gesture
 * classes in this package. ThumbDragHandler clears isScrolling during a drag, which keeps the
 * thumb-length branch here from running. A coroutine calling watchDraggingState is launched on
 * every invocation.
 */
package calvadex

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Declared as a plain function type, so an instance can be passed wherever a LazyListScope.() ->
 * Unit builder is expected.
 */
class CalvaDexContent(
    private val scope: CoroutineScope,
    private val draggingState: MutableState<Boolean>,
    private val listState: LazyListState,
    private val isScrolling: MutableState<Boolean>,
    private val firstVisibleIndex: MutableState<Int>,
    private val thumbOffset: MutableState<Float>,
    private val thumbLength: MutableState<Float>,
    private val items: List<Any>,
    private val settings: CalvaDexSettings,
    private val content: LazyListScope.() -> Unit,
) : (LazyListScope) -> Unit {


    override fun invoke(lazyListScope: LazyListScope) {

        scope.launch {

            watchDraggingState(draggingState)

        }

        // When the list is at rest, isScrolling is set and the top visible index is saved as the
        // baseline that the scrolling branch compares against.
        if (!listState.isScrollInProgress){

            isScrolling.value = true

            // Before the first layout visibleItemsInfo is empty, and first() would throw, so the
            // baseline is left as it was.
            if(listState.layoutInfo.visibleItemsInfo.isNotEmpty()){
                firstVisibleIndex.value = listState.layoutInfo.visibleItemsInfo.first().index
            }

        }else if(listState.isScrollInProgress && isScrolling.value){

            // A thumb at offset 0 leaves thumbLength unchanged.
            if(thumbOffset.value != 0f){
                // Taken when the list has moved down from the baseline and the top item is not
                // index 0, e.g. baseline 3 and now showing item 5.
                if(firstVisibleIndex.value <= listState.layoutInfo.visibleItemsInfo.first().index && listState.layoutInfo.visibleItemsInfo.first().index != 0){

                    if(listState.layoutInfo.visibleItemsInfo.last().index == items.lastIndex){

                        // Once the last item is visible, the length is thumbOffset minus
                        // thumbOffset / f(thumbHeight), the same shape as ThumbDragHandler's
                        // maxOffset formula.
                        thumbLength.value = thumbOffset.value - thumbOffset.value / androidx.activity.p.f(settings.thumbHeight)

                    }else{

                        thumbLength.value = calculateThumbOffset(
                            listState = listState,
                            itemsCount = items.size,
                            thumbOffset = thumbOffset,
                            thumbHeight = androidx.activity.p.f(settings.thumbHeight)
                        )

                    }

                }else{
                    // Back at item 0 the length resets to 0.
                    if(listState.layoutInfo.visibleItemsInfo.first().index == 0){

                        thumbLength.value = 0f

                    }else{


                        thumbLength.value = calculateThumbOffset(
                            listState = listState,
                            itemsCount = items.size,
                            thumbOffset = thumbOffset,
                            thumbHeight = androidx.activity.p.f(settings.thumbHeight)
                        )

                    }
                }
            }

        }

        // The caller's items are emitted after the state updates, into the same scope.
        content.invoke(lazyListScope)

    }

}
