/*
 * Zero-argument callback that starts hiding the booking sheet in the given scope; the launched
 * coroutine hides the sheet and then clears the view model's loading flag.
 */
package booking.details

import booking.viewmodel.BookingDetailsViewModelBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

class LaunchHideBookingSheetAction(
    private val sheetState: ModalBottomSheetState,
    private val viewModel: BookingDetailsViewModelBase,
    private val coroutineScope: CoroutineScope
) : Function0<Unit> {
    override fun invoke() {
        // Launched because hiding is a suspend call and invoke is not, so invoke returns at once.
        coroutineScope.launch {
            hideBookingSheetCoroutine2(
                sheetState = sheetState,
                viewModel = viewModel
            )
        }
    }
}
