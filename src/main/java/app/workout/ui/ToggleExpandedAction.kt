/*
 * No-argument action that either opens the multiple-action options or clears the current
 * multiple-action request, depending on itemsState.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import app.workout.coroutines2.MultipleActionRequest
import app.workout.utils.BlockOptionsMenu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

class ToggleExpandedAction(
    val coroutineScope: CoroutineScope,
    val itemsState: MutableState<MultipleActionRequest?>,
    val optionsState: MutableState<BlockOptionsMenu?>,
    val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // When readElement() gives null, the options switch to MultipleActionOptions and the sheet
        // hide is launched without waiting, so invoke returns first. Otherwise the request is
        // cleared.
        if (itemsState.readElement() == null) {
            optionsState.value = BlockOptionsMenu.MultipleActionOptions
            coroutineScope.launch { sheetState.hide() }
        } else itemsState.value = null
    }
}
