/*
 * Callable that first sets the Boolean state to false, then runs onConfirm.
 */
package rewards

import androidx.compose.runtime.MutableState

class SetStateFalseThen(
    private val visibleState: MutableState<Boolean>,
    private val onConfirm: () -> Unit
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
        onConfirm()
    }

}
