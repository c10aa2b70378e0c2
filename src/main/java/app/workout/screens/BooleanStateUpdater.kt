/*
 * Turns a Compose MutableState<Boolean> into a (Boolean) -> Unit callback that stores each value
 * it receives.
 */
package app.workout.screens

import androidx.compose.runtime.MutableState

class BooleanStateUpdater(
    private val state: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) { state.value = value }
}
