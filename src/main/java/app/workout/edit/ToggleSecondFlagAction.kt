/*
 * Inverts the held Boolean state every time it is invoked, with no other effect.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState

class ToggleSecondFlagAction(val visibleState: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        visibleState.value = !visibleState.value
    }
}
