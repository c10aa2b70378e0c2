/*
 * Invoked as a no-argument callback, it sets the shared Boolean state to true, which shows
 * whatever reads it.
 */
package app.weight.ui

import androidx.compose.runtime.MutableState

class ShowDialogAction2(val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = true
    }
}
