/*
 * Wraps the cancel-sheet effect in a no-argument callback. Each call starts a new coroutine in the
 * given scope that hides the sheet and then clears the view model's loading flag.
 */
package booking.details

import booking.viewmodel.BookingDetailsViewModelBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

private class SheetEffectLauncher(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val viewModel: BookingDetailsViewModelBase,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            BookingCancelSheetEffect(sheetState, viewModel)
        }
    }
}
