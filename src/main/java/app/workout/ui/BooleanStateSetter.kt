package app.workout.ui

import androidx.compose.runtime.MutableState

/** Sets [state] to the received value. */
private class BooleanStateSetter(
    private val state: MutableState<Boolean>
) : (Boolean) -> Unit {
    /**
     * Every composable reading this state observes the write and may recompose.
     */
    override fun invoke(value: Boolean) { state.value = value }
}
