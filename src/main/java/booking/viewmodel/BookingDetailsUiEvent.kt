package booking.viewmodel

import booking.calendar.CalendarState
import com.zalnerix.common.entities.uimodel.booking.OtherAssistantsData
import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout
import events.BookingDialogEvent

/**
 * Every field defaults to off or null. The error text has two fields, one String and one Int.
 * bookingEvent names the sheet to show (a confirmation, the booking done).
 */
data class BookingDetailsUiEvent(
    val loading: Boolean = false,
    val loadingMessage: Int? = null,
    val loadingPlaces: Boolean = false,
    val showSubOrBuyCreditsPack: Boolean = false,
    val showSubscription: Boolean = false,
    val showInsufficientCredits: Boolean = false,
    val timeoutReservation: Boolean = false,
    val responseError: Boolean = false,
    val responseErrorMessage: String? = null,
    val responseErrorMessageInt: Int? = null,
    val actionsInBooking: CalendarState? = null,
    val accessToWorkout: AccessToWorkout? = null,
    val urlStreaming: String? = null,
    val otherAssistants: OtherAssistantsData? = null,
    val bookingEvent: BookingDialogEvent? = null
)
