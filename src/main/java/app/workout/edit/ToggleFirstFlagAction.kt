/*
 * Flips the held Boolean state on each call, so two calls restore it.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState

class ToggleFirstFlagAction(val visibleState: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        visibleState.value = !visibleState.value
    }
}
