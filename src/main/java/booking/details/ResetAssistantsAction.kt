/*
 * A no-argument callable that asks the presenter to update the booking details with the default
 * calendar state and nothing else.
 */
package booking.details

import booking.viewmodel.BookingDetailsViewModelBase
import app.calendar.CalendarState
import kotlin.jvm.functions.Function0

class ResetAssistantsAction(
    private val presenter: BookingDetailsViewModelBase
) : Function0<Unit> {
    override fun invoke() {
        presenter.updateBookingDetails(
            calendarState = CalendarState.Default,
        )
    }
}
