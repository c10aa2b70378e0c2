/*
 * Runs one suspending sequence: it hides the bottom sheet, calls cancelBooking on the view model,
 * then opens the state's calendar link with an ACTION_VIEW intent.
 */
package booking.details

import android.content.Context
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.State
import booking.viewmodel.BookingDetailsUiEvent
import booking.viewmodel.BookingDetailsViewModelBase
import bookingutils.ActionsInBooking
import android.content.Intent
import android.net.Uri

@OptIn(ExperimentalMaterialApi::class)
internal class BookingDetailsAction(
    private val sheetState: ModalBottomSheetState,
    private val viewModel: BookingDetailsViewModelBase,
    private val uiState: State<BookingDetailsUiEvent>,
    private val context: Context
) {
    suspend operator fun invoke() {
        // animateTo suspends until the sheet reaches Hidden, so the later steps start only after
        // the animation.
        sheetState.animateTo(ModalBottomSheetValue.Hidden)
        viewModel.cancelBooking()
        // uiState is read after cancelBooking returns, and must then hold an ActionBooked whose
        // linkCalendar becomes the intent's URI.
        val actionBooked = uiState.value.actionsInBooking as ActionsInBooking.ActionBooked
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(actionBooked.linkCalendar)))
    }
}
