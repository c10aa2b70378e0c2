/*
 * Callback that flips the held Boolean state each time it is invoked.
 */
package account.recovery

import androidx.compose.runtime.MutableState

class VisibilityToggle(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visible.value = !visible.value
    }
}
