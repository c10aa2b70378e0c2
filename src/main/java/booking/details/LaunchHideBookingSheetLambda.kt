/*
 * A callable that hides the booking bottom sheet and then turns the view model's loading flag off,
 * in one coroutine on the given scope.
 */
package booking.details

import booking.viewmodel.BookingDetailsViewModelBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

internal class LaunchHideBookingSheetLambda(private val sheetState: ModalBottomSheetState, private val viewModel: BookingDetailsViewModelBase, private val scope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // If the coroutine is cancelled while hiding, the loading flag stays unchanged.
            sheetState.hide()
            // Runs only after hide() returns.
            viewModel.setLoading(isLoading = false)
        }
    }
}
