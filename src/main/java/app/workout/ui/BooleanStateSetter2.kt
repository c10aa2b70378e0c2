/*
 * Callback object that writes each Boolean it receives into the held MutableState.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState

internal class BooleanStateSetter2(
    private val state: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
