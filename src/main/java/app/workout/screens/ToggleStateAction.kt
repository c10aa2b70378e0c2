/*
 * Flips a MutableState<Boolean> on each call, e.g. false becomes true.
 */
package app.workout.screens

import androidx.compose.runtime.MutableState

private class ToggleStateAction(
    private val expandedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        expandedState.value = !expandedState.value
    }
}
