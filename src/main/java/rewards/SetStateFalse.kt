/*
 * Callable that sets its Boolean state to false whenever invoked.
 */
package rewards

import androidx.compose.runtime.MutableState

class SetStateFalse(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value =
            false
    }

}
