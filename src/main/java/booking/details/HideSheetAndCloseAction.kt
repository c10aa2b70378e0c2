/*
 * A no-argument function object that launches hiding of the bottom sheet in the given scope and
 * calls reloadBooking immediately, without waiting for the hide to finish.
 */
package booking.details

import booking.viewmodel.BookingDetailsViewModelBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

internal class HideSheetAndCloseAction(
    private val scope: CoroutineScope,
    private val viewModel: BookingDetailsViewModelBase,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.hide() }
        viewModel.reloadBooking()
    }
}
