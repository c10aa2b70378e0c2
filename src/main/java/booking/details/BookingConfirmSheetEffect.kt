package booking.details

import booking.viewmodel.BookingDetailsViewModelBase
import g0.p3_2
import g0.q3_2
import g0.w6

/**
 * Loading stays set until w6.b returns, so this must run inside a coroutine.
 */
internal suspend fun BookingConfirmSheetEffect(
    sheetState: p3_2,
    viewModel: BookingDetailsViewModelBase
) {
    w6.b(sheetState, q3_2.Hidden)
    viewModel.setLoading(false)
}
