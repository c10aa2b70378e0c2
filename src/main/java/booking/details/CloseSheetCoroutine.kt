package booking.details

import booking.viewmodel.BookingDetailsViewModelBase
import g0.b
import g0.p3_2
import g0.q3_2

internal suspend fun closeSheetCoroutine(
    sheetState: p3_2,
    viewModel: BookingDetailsViewModelBase
){
    // setLoading(false) runs only after this call returns, and is skipped if it throws or is
    // cancelled.
    sheetState.b(q3_2.Hidden)
    viewModel.setLoading(false)
}
