/*
 * A no-argument callable that switches the booking details view model to CalendarState.Second.
 */
package booking.details

import booking.calendar.CalendarState
import booking.viewmodel.BookingDetailsViewModelBase

internal class ShowSecondBookingStateLambda(private val viewModel: BookingDetailsViewModelBase) : () -> Unit {
    override fun invoke() {
        viewModel.updateBookingDetails(state = CalendarState.Second)
    }
}
