package booking.details

import booking.viewmodel.BookingDetailsViewModelBase
import g0.b
import g0.p3_2
import g0.q3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchBookingSheetLambda(private val sheetState: p3_2, private val viewModel: BookingDetailsViewModelBase, private val scope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // move the sheet to its hidden state first
            b(sheetState, q3_2.Hidden)
            // Runs only after b returns, because both calls run in order in one coroutine.
            viewModel.cancelBooking()
        }
    }
}
