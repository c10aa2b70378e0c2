/*
 * Turns press and tap input on a pointer scope into two writes on shared state: dragging becomes
 * true and the offset becomes the pixel value of lengthProvider.c(). invoke builds one handler for
 * presses and one for taps, then suspends inside detectTapGestures for as long as detection runs,
 * so it belongs in a pointerInput block.
 */
package calvadex

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import x.p

class CalvaDexEffect(
    private val draggingState: MutableState<Boolean>,
    private val offsetState: MutableState<Float>,
    private val lengthProvider: p
){

    suspend operator fun invoke(
        scope: PointerInputScope
    ){
        val onDragStart = OnDragStart(
            draggingState = draggingState,
            offsetState = offsetState,
            lengthProvider = lengthProvider
        )

        val onDragFrame = OnDragFrame(
            draggingState = draggingState,
            offsetState = offsetState,
            scope = scope,
            lengthProvider = lengthProvider
        )

        // A press fires onPress, and a press released as a tap also fires onTap, so the same
        // values are written twice in turn.
        scope.detectTapGestures(
            onPress = { offset -> onDragStart(this, offset) },
            onTap = { offset -> onDragFrame(offset) }
        )

    }

    class OnDragStart(
        private val draggingState: MutableState<Boolean>,
        private val offsetState: MutableState<Float>,
        private val lengthProvider: p
    ){

        operator fun invoke(
            scope: PressGestureScope,
            offset: Offset
        ){

            draggingState.value = true

            // toPx runs with the press scope as its Density. The press position is not used.
            offsetState.value = with(scope) { lengthProvider.c().toPx() }



        }

    }

    /**
     * Keeps the PointerInputScope because onTap gives no scope receiver that could supply a
     * density.
     */
    class OnDragFrame(
        private val draggingState: MutableState<Boolean>,
        private val offsetState: MutableState<Float>,
        private val scope: PointerInputScope,
        private val lengthProvider: p
    ){

        operator fun invoke(offset: Offset){

            draggingState.value = true

            // Writes the same values as OnDragStart, so a tap leaves the state exactly as a press
            // does.
            offsetState.value = with(scope) { lengthProvider.c().toPx() }

        }

    }

}
