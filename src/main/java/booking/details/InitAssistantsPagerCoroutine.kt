/*
 * Runs only when the assistants UI state has no pending scroll index. It selects an assistant,
 * using the list's item count as the index. It then animates a scroll toward the page that count
 * falls on and stores that page as current.
 */
package booking.details

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import booking.assistants.AssistantsListState
import booking.viewmodel.OtherAssistantsBaseViewModel
import booking.viewmodel.OtherAssistantsUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

internal class InitAssistantsPagerCoroutine(private val assistantsViewModel: OtherAssistantsBaseViewModel, private val listState: AssistantsListState, private val scope: CoroutineScope, private val assistantsState: State<OtherAssistantsUiState>, private val pageSize: Int, private val itemSpacing: Float, private val scrollState: ScrollState, private val currentPage: MutableState<Int>) {
    operator fun invoke() {
        if (assistantsState.value.indexToScroll == null) {
            val index = listState.itemCount()
            assistantsViewModel.selectAssistantByIndex(index)
            scope.launch {
                // Uses integer division, so 7 items with a pageSize of 3 give page 2.
                val page = listState.itemCount() / pageSize
                // Scrolls by the rounded itemSpacing times 3 for each page of difference. Going
                // from page 0 to page 2 with a spacing of 40.4 moves 40 * 3 * 2 = 240 pixels.
                if (page - currentPage.value != 0) scrollState.animateScrollTo(scrollState.value + (itemSpacing.roundToInt() * 3 * (page - currentPage.value)))
                currentPage.value = page
            }
        }
    }
}
