package booking.details

import booking.viewmodel.BookingDetailsViewModelBase
import g0.p3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns immediately; the cancel sheet effect runs later in scope, so loading clears afterwards.
 */
private class SheetEffectLauncher(
    private val scope: CoroutineScope,
    private val sheetState: p3_2,
    private val viewModel: BookingDetailsViewModelBase,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            BookingCancelSheetEffect(sheetState, viewModel)
        }
    }
}
