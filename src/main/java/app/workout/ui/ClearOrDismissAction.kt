/*
 * Back or dismiss callback in two steps: a call with a selected request clears it, and only a call
 * with nothing selected runs onDismiss.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import app.workout.coroutines2.MultipleActionRequest

internal class ClearOrDismissAction(
    private val selectedItem: MutableState<MultipleActionRequest?>,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (selectedItem.value != null) {
            selectedItem.value = null
        } else {
            onDismiss()
        }
    }
}
