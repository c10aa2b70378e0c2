package booking.details

import booking.viewmodel.BookingDetailsViewModelBase
import androidx.compose.material.ModalBottomSheetState

suspend fun hideBookingSheetCoroutine2(
    sheetState: ModalBottomSheetState,
    viewModel: BookingDetailsViewModelBase
) {
    sheetState.hide()
    // Runs only after hide() returns; if it throws, loading stays set.
    viewModel.setLoading(false)
}
