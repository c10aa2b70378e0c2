/*
 * A callable that hides the booking bottom sheet and clears the view model's loading flag in a
 * coroutine on the given scope, then starts the booking confirmation activity-result launcher.
 */
package booking.details

import booking.viewmodel.BookingDetailsViewModelBase
import androidx.activity.compose.ManagedActivityResultLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

internal class BookingDetailsClickLambda(private val scope: CoroutineScope, private val navigateToBookingConfirmation: ManagedActivityResultLauncher<Unit, Boolean>, private val sheetState: ModalBottomSheetState, private val viewModel: BookingDetailsViewModelBase) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.hide(); viewModel.setLoading(isLoading = false) }
        // Runs without waiting for the coroutine above, so navigation can begin before the sheet
        // finishes hiding.
        navigateToBookingConfirmation.launch(Unit)
    }
}
