/*
 * A no-argument callable that starts ScrollToNextAssistantJob in the given coroutine scope, so
 * callers without a suspend context can trigger the scroll; invoke returns without waiting for it.
 */
package booking.details

import androidx.compose.runtime.State
import app.pager.AssistantsListState
import booking.viewmodel.OtherAssistantsUiState
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchScrollToNextAction(
    private val scope: CoroutineScope,
    private val scrollState: AssistantsListState,
    private val assistantsState: State<OtherAssistantsUiState>
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { ScrollToNextAssistantJob(scrollState, assistantsState).run() }
    }
}
