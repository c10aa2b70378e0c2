/*
 * A reusable callback that sets the held boolean state to true.
 */
package account.recovery

import androidx.compose.runtime.MutableState

internal class SetFlagTrueAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
