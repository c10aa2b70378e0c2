/*
 * Callback that flips a shared Boolean state on every call.
 */
package app.status

import androidx.compose.runtime.MutableState

class BooleanToggle(private val visible: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        visible.value = !visible.value
    }
}
