/*
 * Action that flips a Boolean state on each invocation, so two calls restore the original value.
 */
package app.workout.screens

import androidx.compose.runtime.MutableState

class ToggleStateAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
