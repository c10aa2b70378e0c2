package booking.details

import booking.viewmodel.BookingDetailsViewModelBase
import g0.p3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BookingDetailsLaunchAction2(
    private val sheetState: p3_2,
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
        // Called without waiting for the launched close effect, so dismissal is reported while the
        // sheet may still be closing.
        viewModel.onBookingDismissed()
    }
}
