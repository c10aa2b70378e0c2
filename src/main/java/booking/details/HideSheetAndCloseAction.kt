package booking.details

import booking.viewmodel.BookingDetailsViewModelBase
import g0.b
import g0.p3_2
import g0.q3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideSheetAndCloseAction(
    private val scope: CoroutineScope,
    private val viewModel: BookingDetailsViewModelBase,
    private val sheetState: p3_2
) : () -> Unit {
    override fun invoke() {
        // The sheet call runs in its own coroutine, so reloadBooking starts without waiting for
        // it.
        scope.launch { sheetState.b(q3_2.Hidden) }
        viewModel.reloadBooking()
    }
}
