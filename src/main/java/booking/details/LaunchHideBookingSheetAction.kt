package booking.details

import booking.viewmodel.BookingDetailsViewModelBase
import g0.p3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchHideBookingSheetAction(
    private val sheetState: p3_2,
    private val viewModel: BookingDetailsViewModelBase,
    private val coroutineScope: CoroutineScope
) : Function0<Unit> {
    override fun invoke() {
        // Hiding suspends, so it runs in the given scope; invoke returns before the sheet is
        // hidden or loading cleared.
        coroutineScope.launch {
            hideBookingSheetCoroutine2(
                sheetState = sheetState,
                viewModel = viewModel
            )
        }
    }
}
