/*
 * Dismiss callback that closes either the pending dialog request or the options sheet, one per
 * call, and uses the caller's scope for the suspending sheet animation.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import app.workout.coroutines2.MultipleActionRequest
import app.workout.model.BlockOptionsMenu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

class ToggleDialogAction(
    val coroutineScope: CoroutineScope,
    val showDialog: MutableState<MultipleActionRequest?>,
    val selectedOption: MutableState<BlockOptionsMenu>,
    val scaffoldState: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        // With no dialog open, reset the option and drive the sheet; otherwise just dismiss the dialog
        if (getSelectedItem(showDialog) == null) {
            selectedOption.value = BlockOptionsMenu.Closed
            // hide() suspends, so it is launched; the option resets at once, before the sheet
            // finishes hiding.
            coroutineScope.launch {
                scaffoldState.hide()
            }
        } else {
            showDialog.value = null
        }
    }
}
