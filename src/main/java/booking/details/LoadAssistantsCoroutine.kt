/*
 * Runs only when the assistants UI state holds a pending scroll index. It jumps the list to that
 * item with no offset, refreshes the view model state, then stores the page derived from the item
 * count as the current page.
 */
package booking.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import booking.assistants.AssistantsListState
import booking.viewmodel.OtherAssistantsBaseViewModel
import booking.viewmodel.OtherAssistantsUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoadAssistantsCoroutine(private val assistantsState: State<OtherAssistantsUiState>, private val scope: CoroutineScope, private val listState: AssistantsListState, private val assistantsViewModel: OtherAssistantsBaseViewModel, private val pageSize: Int, private val currentPage: MutableState<Int>) {
    operator fun invoke() {
        assistantsState.value.indexToScroll?.let { index ->
            scope.launch {
                listState.scrollToItem(index, 0f)
                assistantsViewModel.refreshState()
                // Uses integer division, so 10 items with a pageSize of 4 give page 2.
                val newPage = listState.itemCount() / pageSize
                currentPage.value = newPage
            }
        }
    }
}
