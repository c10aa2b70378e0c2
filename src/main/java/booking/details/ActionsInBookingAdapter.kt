/*
 * Turns the view model's action handler into a plain Int callback, forwarding each code unchanged.
 */
package booking.details

import booking.viewmodel.BookingDetailsViewModelBase

class ActionsInBookingAdapter(
    private val viewModel: BookingDetailsViewModelBase
) : (Int) -> Unit {
    override fun invoke(actionCode: Int) {
        viewModel.actionsInBooking(actionCode)
    }
}
