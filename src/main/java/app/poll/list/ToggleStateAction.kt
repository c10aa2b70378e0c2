/*
 * Flips a shared Boolean state on each call, so two calls restore it.
 */
package app.poll.list

import androidx.compose.runtime.MutableState

class ToggleStateAction(
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
    }
}
