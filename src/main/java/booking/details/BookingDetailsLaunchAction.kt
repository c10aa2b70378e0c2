/*
 * Adapts BookingDetailsAction into a plain () -> Unit so that a non-suspending click handler can
 * use it. Each invoke launches a new coroutine in the given scope and builds a fresh
 * BookingDetailsAction inside it, so the work is tied to that scope's lifetime.
 */
package booking.details

import android.content.Context
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import booking.viewmodel.BookingDetailsUiEvent
import booking.viewmodel.BookingDetailsViewModelBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class BookingDetailsLaunchAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val viewModel: BookingDetailsViewModelBase,
    private val uiState: State<BookingDetailsUiEvent>,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            BookingDetailsAction(sheetState, viewModel, uiState, context).invoke()
        }
    }
}
