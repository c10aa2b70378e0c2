package app.workout.edit

import androidx.compose.runtime.MutableState

/**
 * Flips a Boolean state on each run; for example, false becomes true, and the next run sets it
 * back to false.
 */
class ToggleVisibilityAction2(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
