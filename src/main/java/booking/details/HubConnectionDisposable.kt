/*
 * Shuts down the view model's live hub connection when the Compose effect that returned this
 * result leaves composition.
 */
package booking.details

import androidx.compose.runtime.DisposableEffectResult
import booking.viewmodel.BookingDetailsViewModel
import booking.viewmodel.BookingDetailsViewModelBase

class HubConnectionDisposable(
    private val viewModel: BookingDetailsViewModelBase
) : DisposableEffectResult {
    /**
     * The view model must be a BookingDetailsViewModel or the cast throws. The hub is stopped
     * before its reference is cleared. A failed stop is printed and swallowed, and the wrapper is
     * cleared either way.
     */
    override fun dispose() {
        val vm = viewModel as BookingDetailsViewModel
        vm.signalRConnection?.let { connection ->
            try {
                val hubConnection = connection.hubConnection
                if (hubConnection != null) {
                    hubConnection.stop()
                    connection.hubConnection = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (vm.signalRConnection != null) {
            vm.signalRConnection = null
        }
    }
}
