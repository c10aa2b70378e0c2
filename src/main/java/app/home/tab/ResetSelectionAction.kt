/*
 * Clears the selection by writing -1 into the shared selected-index state.
 */
package app.home.tab

import androidx.compose.runtime.MutableState

class ResetSelectionAction(private val selectedIndex: MutableState<Int>) :
    () -> Unit {

    override fun invoke() {
        selectedIndex.value = -1
    }
}
