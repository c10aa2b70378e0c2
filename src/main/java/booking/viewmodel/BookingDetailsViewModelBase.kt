package booking.viewmodel

import androidx.lifecycle.ViewModel
import app.booking.repository.NavigationAction
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import booking.calendar.CalendarState
import booking.contract.BookingDetailsContract
import booking.details.WaitingListOptionsData
import com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile
import kotlinx.coroutines.flow.Flow

/**
 * Shared contract for booking details screens; the repositories are public so subclasses can reach
 * them.
 */
abstract class BookingDetailsViewModelBase(
    val settingsRepository: SettingsRepository,
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository
): ViewModel(), BookingDetailsContract {
    /**
     * Read once at construction, so it keeps the instance settingsRepository held at that moment.
     */
    val customAppRepository = settingsRepository.customAppRepository

    abstract fun onNavigationAction(action: NavigationAction)

    abstract fun getBookingDetailsEvents(): Flow<BookingDetailsUiEvent>

    abstract fun onStreamingUrlReceived(url: String)

    abstract fun getStreamingUrl(): String

    abstract fun reloadBooking()

    abstract fun getBookingDetailsState(): Flow<BookingDetailsUiState>

    abstract fun getBookingInfo(): WaitingListOptionsData

    abstract fun selectPlace(placeId: Int)

    abstract fun setPlaceBlocked(placeId: Int, blocked: Boolean)

    abstract fun confirmBooking()

    abstract fun setLoading(isLoading: Boolean)

    abstract fun selectAssistant(assistant: MemberPublicProfile)

    abstract fun cancelBooking()

    /**
     * The defaults let callers leave out the place, the blocked flag and the action; placeId
     * defaults to -1.
     */
    abstract fun updateBookingDetails(placeId: Int = -1, isBlocked: Boolean = false, action: CalendarState? = null)

    abstract fun getBookingTitle(): String

    abstract fun onBookingDismissed()
}
