package booking.details

import booking.viewmodel.BookingDetailsViewModelBase
import c.j_2
import g0.b
import g0.p3_2
import g0.q3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BookingDetailsClickLambda(private val scope: CoroutineScope, private val navigateToBookingConfirmation: j_2<Unit, Boolean>, private val sheetState: p3_2, private val viewModel: BookingDetailsViewModelBase) : () -> Unit {
    override fun invoke() {
        scope.launch { b(sheetState, q3_2.Hidden); viewModel.setLoading(isLoading = false) }
        // Runs at once, without waiting for the launched coroutine above to finish.
        navigateToBookingConfirmation.a(Unit)
    }
}
