/*
 * Animates the assistants list one item past its current item, clamping the target to the last
 * index; run suspends, so it needs a coroutine.
 */
package booking.details

import androidx.compose.runtime.State
import app.pager.AssistantsListState
import booking.viewmodel.OtherAssistantsUiState

class ScrollToNextAssistantJob(
    private val scrollState: AssistantsListState,
    private val assistantsState: State<OtherAssistantsUiState>
) {


    suspend fun run() {
        val currentIndex = scrollState.currentItemIndex() + 1

        val listSize = assistantsState.value.listAssistants.size
        // With 5 assistants and current item 4, the target 5 is clamped to 4.
        val index = if (currentIndex >= listSize) {
            assistantsState.value.listAssistants.size - 1
        } else {
            scrollState.currentItemIndex() + 1
        }


        scrollState.animateScrollToItem(index, 0f)
    }
}
