package app.workout.ui

import androidx.compose.runtime.MutableState
import app.workout.coroutines2.MultipleActionRequest
import app.workout.model.BlockOptionsMenu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Back or close handler for the options sheet. It is passed as a plain no-argument function.
 */
class ToggleDialogAction(
    val coroutineScope: CoroutineScope,
    val showDialog: MutableState<MultipleActionRequest?>,
    val selectedOption: MutableState<BlockOptionsMenu>,
    val scaffoldState: g0.p3_2
) : Function0<Unit> {
    override fun invoke() {
        // With no dialog open, reset the option and drive the sheet; otherwise just dismiss the dialog
        if (getSelectedItem(showDialog) == null) {
            selectedOption.value = BlockOptionsMenu.Closed
            coroutineScope.launch {
                scaffoldState.i()
            }
        } else {
            showDialog.value = null
        }
    }
}
