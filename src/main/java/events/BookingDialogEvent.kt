package events

/**
 * The sheet a class detail shows: a confirmation, a notice, the class's info, or the booking done.
 */
sealed class BookingDialogEvent {
    object CompleteIcebreakerConfig : BookingDialogEvent()
    object Notice : BookingDialogEvent()
    object LeaveWaitingList : BookingDialogEvent()
    object CancelBooking : BookingDialogEvent()
    object ScheduleInfo : BookingDialogEvent()
    data class Booked(val idActivity: String) : BookingDialogEvent()
}
