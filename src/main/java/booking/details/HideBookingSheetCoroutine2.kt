package booking.details

import booking.viewmodel.BookingDetailsViewModelBase
import g0.p3_2
import g0.q3_2
import g0.w6

suspend fun hideBookingSheetCoroutine2(
    sheetState: p3_2,
    viewModel: BookingDetailsViewModelBase
) {
    w6.b(sheetState, q3_2.Hidden)
    // Runs only after w6.b returns; if it throws, loading stays set.
    viewModel.setLoading(false)
}
