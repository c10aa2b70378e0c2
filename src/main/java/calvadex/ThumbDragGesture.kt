/*
 * Moves the scroll-bar thumb under a drag and scrolls the list to match. invoke stores the track's
 * pixel length in thumbOffset2, then passes every drag event to a single ThumbDragHandler. The
 * handler consumes the change, clears isScrolling and keeps thumbOffset within 0..maxOffset. It
 * then launches list jumps on scope2. Each event builds on the thumbOffset left by the one before
 * it. State is shared with CalvaDexContent and ThumbDrawer through the same MutableStates.
 */
package calvadex

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import x.p

class ThumbDragGesture(
    private val scope: CoroutineScope,
    private val draggingState: MutableState<Boolean>,
    private val isScrolling: MutableState<Boolean>,
    private val thumbOffset: MutableState<Float>,
    private val settings: CalvaDexSettings,
    private val scope2: CoroutineScope,
    private val listState: LazyListState,
    private val items: List<Any>,
    private val thumbOffset2: MutableState<Float>,
    private val lengthProvider: p
){

    suspend operator fun invoke(
        pointerScope: PointerInputScope
    ){

        // The handler recomputes this length on each event rather than reading thumbOffset2.
        thumbOffset2.value = with(pointerScope) { lengthProvider.c().toPx() }

        val handler = ThumbDragHandler(
            scope = scope,
            draggingState = draggingState,
            isScrolling = isScrolling,
            thumbOffset = thumbOffset,
            pointerScope = pointerScope,
            lengthProvider = lengthProvider,
            settings = settings,
            scope2 = scope2,
            listState = listState,
            items = items
        )


        pointerScope.detectDragGestures { change, dragAmount -> handler(change, dragAmount) }
    }

    class ThumbDragHandler(
        private val scope: CoroutineScope,
        private val draggingState: MutableState<Boolean>,
        private val isScrolling: MutableState<Boolean>,
        private val thumbOffset: MutableState<Float>,
        private val pointerScope: PointerInputScope,
        private val lengthProvider: p,
        private val settings: CalvaDexSettings,
        private val scope2: CoroutineScope,
        private val listState: LazyListState,
        private val items: List<Any>
    ){

        operator fun invoke(
            change: PointerInputChange,
            offset: Offset
        ){

            // Marks the change consumed, so detectors that check consumption ignore this movement.
            change.consume()

            // A new coroutine is launched for every drag event.
            scope.launch {
                watchDraggingState(draggingState=draggingState)
            }

            // Clearing isScrolling stops CalvaDexContent from recomputing the thumb
            // length while the user drags.
            isScrolling.value = false


            val length = with(pointerScope) { lengthProvider.c().toPx() }
            // furthest the thumb may travel: the track length minus the thumb's own length
            val maxOffset = length - length / androidx.activity.p.f(settings.thumbHeight)

            // Positive dy moves the thumb down. At or beyond maxOffset it is pinned there and the
            // list jumps to its end, otherwise dy is added. The bound is checked against the
            // offset from before this event.
            if (offset.y > 0f) {
                if (thumbOffset.value >= maxOffset) {
                    thumbOffset.value = maxOffset
                    scope2.launch {
                        ScrollToLastItem(
                            listState = listState,
                            items = items
                        ).invoke()
                    }
                } else {
                    thumbOffset.value = offset.y + thumbOffset.value
                }
            } else if (thumbOffset.value <= 0f) {
                thumbOffset.value = 0f
                scope2.launch {
                    ScrollToFirstItem(
                        listState = listState
                    ).invoke()
                }
            } else {
                thumbOffset.value = offset.y + thumbOffset.value
            }

            // The thumb's position as a percentage of maxOffset, e.g. thumbOffset 100 of 400 gives
            // 25.
            val droppedSize = (thumbOffset.value * 100) / maxOffset
            // Scales lastIndex minus the visible count by that percentage, e.g. 50 items
            // (lastIndex 49) with 9 visible at 25 gives 40 × 25 = 1000.
            val totalItemsSize = (items.lastIndex - listState.layoutInfo.visibleItemsInfo.size) * droppedSize


            scope2.launch {

                // Dividing by 100 removes the percentage: 1000 / 100 = 10, so item 10 becomes the
                // first visible item. toInt drops any fraction.
                val lOffset = (totalItemsSize / 100)

                // At the top lOffset is 0 and this does nothing, so only the ScrollToFirstItem
                // jump applies.
                ScrollByOffset(
                    offset = lOffset.toInt(),
                    listState = listState
                ).invoke()

            }



        }

    }

}
