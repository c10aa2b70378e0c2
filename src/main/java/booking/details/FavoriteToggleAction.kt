/*
 * Reads the current schedule from the UI state and asks the presenter to set the blocked flag for
 * that activity to the inverse of its favorite flag.
 */
package booking.details

import androidx.compose.runtime.State

import booking.viewmodel.BookingDetailsViewModelBase
import booking.viewmodel.BookingDetailsUiState

class FavoriteToggleAction(
    private val presenter: BookingDetailsViewModelBase,
    private val favoriteState: State<BookingDetailsUiState>
) : () -> Unit {
    override fun invoke() {

        val sessionId = favoriteState.value.schedule.idActivity
        val newFavorite = !favoriteState.value.schedule.isFavorite
        presenter.setPlaceBlocked(sessionId, newFavorite)
    }
}
