/*
 * A callable that hides the booking bottom sheet and then cancels the booking on the view model,
 * both in one coroutine launched on the given scope.
 */
package booking.details

import booking.viewmodel.BookingDetailsViewModelBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

internal class LaunchBookingSheetLambda(private val sheetState: ModalBottomSheetState, private val viewModel: BookingDetailsViewModelBase, private val scope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // move the sheet to its hidden state first
            sheetState.hide()
            // Skipped if the scope is cancelled while hide() is suspended.
            viewModel.cancelBooking()
        }
    }
}
