/*
 * Click handler that launches TabCircleScrollContinuation in the given scope with the stored state
 * and index; invoke returns without waiting for it.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.helpers.AssistantsListState

class PageLaunchAction(
    private val scope: CoroutineScope,
    private val page: AssistantsListState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = TabCircleScrollContinuation(page, index))
    }
}
