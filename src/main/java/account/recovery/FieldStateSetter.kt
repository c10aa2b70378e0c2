/*
 * Callback that stores each string it receives into its MutableState, so any readers of that state
 * recompose.
 */
package account.recovery

import androidx.compose.runtime.MutableState

class FieldStateSetter(
    private val state: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
