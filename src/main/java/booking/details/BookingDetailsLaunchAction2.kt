/*
 * Zero-argument callback that starts the sheet's close effect in the given scope and then reports
 * the dismissal to the view model.
 */
package booking.details

import booking.viewmodel.BookingDetailsViewModelBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

class BookingDetailsLaunchAction2(
    private val sheetState: ModalBottomSheetState,
    private val viewModel: BookingDetailsViewModelBase,
    private val coroutineScope: CoroutineScope
) : Function0<Unit> {
    override fun invoke() {
        coroutineScope.launch {
            bookingSheetCloseEffect(
                sheetState = sheetState,
                viewModel = viewModel
            )
        }
        // launch returns without waiting, so this runs before the close effect has finished.
        viewModel.onBookingDismissed()
    }
}
