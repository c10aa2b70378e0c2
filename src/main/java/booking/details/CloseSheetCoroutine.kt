/*
 * Suspends until the bottom sheet has finished hiding, then turns off the view model's loading
 * flag.
 */
package booking.details

import booking.viewmodel.BookingDetailsViewModelBase
import androidx.compose.material.ModalBottomSheetState

internal suspend fun closeSheetCoroutine(
    sheetState: ModalBottomSheetState,
    viewModel: BookingDetailsViewModelBase
){
    sheetState.hide()
    viewModel.setLoading(false)
}
