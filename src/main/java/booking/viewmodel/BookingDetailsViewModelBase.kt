package booking.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import booking.contract.BookingDetailsContract
import com.zalnerix.common.entities.uimodel.booking.Schedule
import kotlinx.coroutines.flow.StateFlow

/**
 * Shared contract for booking details screens (the one MainBookingDetailsScreen calls); the
 * repositories are public so subclasses can reach them.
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

    val colors get() = settingsRepository.colors

    val settings get() = settingsRepository

    abstract val uiState: StateFlow<BookingDetailsUiState>

    abstract val uiEvents: StateFlow<BookingDetailsUiEvent>

    abstract fun reloadBooking()

    abstract fun onBookingDismissed()

    abstract fun refresh()

    abstract fun setLoading(isLoading: Boolean)

    abstract fun getNotice(): String

    abstract fun acceptNotice()

    abstract fun leaveWaitingList()

    abstract fun cancelBooking()

    abstract fun addToCalendar(context: Context)

    abstract fun loadOtherAssistants(schedule: Schedule)

    abstract fun onPremiumClick(message: String)

    abstract fun onProfileClick(idMember: Long?)

    abstract fun onPlaceClick(placeId: Int)

    abstract fun onCloseAction()

    abstract fun onBookAction()

    abstract fun onCancelAction()

    abstract fun onStreamingClick()

    abstract fun share(context: Context, text: String)

    abstract fun getCreditsRoute(): String

    abstract fun getFeeRoute(): String

    /**
     * The defaults let callers leave out the overbooking flag and the calendar state.
     */
    abstract fun bookActivity(actionType: Int, isOnlySeatAvailable: Boolean = false, calendarState: booking.calendar.CalendarState? = null)

    abstract fun cancelJobs()

    /** Marks (blocked = true) or unmarks the activity [placeId] as a favourite. */
    abstract fun setPlaceBlocked(placeId: Int, blocked: Boolean)
}
