/*
 * Callable that starts TabScrollCoroutine in the given scope, so a plain click lambda can run the
 * suspend scroll.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pager.AssistantsListState

class LaunchTabScrollAction(
    private val scope: CoroutineScope,
    private val tabState: AssistantsListState,
    private val tabIndex: Int
) : () -> Unit {
    override fun invoke() {
        scope.launch { TabScrollCoroutine(tabState, tabIndex) }
    }
}
