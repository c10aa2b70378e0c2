/*
 * Callable that flips expandedState between true and false on each call.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ToggleExpandedAction(
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
    }
}
