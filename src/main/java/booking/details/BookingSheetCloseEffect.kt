package booking.details

import booking.viewmodel.BookingDetailsViewModelBase
import androidx.compose.material.ModalBottomSheetState

/**
 * Loading stays set until hide() returns, so this must run inside a coroutine.
 */
internal suspend fun BookingSheetCloseEffect(
    sheetState: ModalBottomSheetState,
    viewModel: BookingDetailsViewModelBase
) {
    sheetState.hide()
    viewModel.setLoading(false)
}
