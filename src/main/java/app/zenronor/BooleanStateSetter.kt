/*
 * Adapts a Boolean MutableState into a (Boolean) -> Unit callback that writes to it.
 */
package app.zenronor

import androidx.compose.runtime.MutableState

class BooleanStateSetter(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
