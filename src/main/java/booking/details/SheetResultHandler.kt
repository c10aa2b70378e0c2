/*
 * Handles a sheet's navigation result by starting the confirm-sheet effect and passing the action
 * to the view model.
 */
package booking.details

import booking.viewmodel.BookingDetailsViewModelBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.Navigator
import androidx.compose.material.ModalBottomSheetState

private class SheetResultHandler(
    private val scope: CoroutineScope,
    private val viewModel: BookingDetailsViewModelBase,
    private val sheetState: ModalBottomSheetState,
) : (Navigator.Action?) -> Unit {
    override fun invoke(result: Navigator.Action?) {
        // A null result does nothing. Because launch returns at once, onNavigationAction runs
        // before the sheet has finished hiding.
        result?.let { navigationAction ->
            scope.launch {
                BookingConfirmSheetEffect(sheetState, viewModel)
            }
            viewModel.onNavigationAction(navigationAction)
        }
    }
}
