package app.status

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class OverflowLinesUpdater(
    private val expanded: MutableState<Int>,
    private val maxLines: MutableState<Int>
) : Function1<TextLayoutResult, Unit> {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        // Only the first layout decides: limit to two lines when the text spans two or more.
        if (expanded.value == 0) {
            val overflow = textLayoutResult.multiParagraph
            // True only for single-line text, which then gets no line limit.
            val isOverflowed = overflow.lineCount < 2
            maxLines.value = if (isOverflowed) Integer.MAX_VALUE else 2
            // A nonzero count here stops later layouts from re-deciding.
            expanded.value = overflow.lineCount
        }
    }
}
