/*
 * Exposes the view model's place notification as an Int callback, passing the place number
 * unchanged.
 */
package booking.details

import booking.viewmodel.BookingDetailsViewModelBase

class NotifyPlaceIntAdapter(
    private val viewModel: BookingDetailsViewModelBase
) : (Int) -> Unit {
    override fun invoke(placeNumber: Int) {
        viewModel.notifyPlace(placeNumber)
    }
}
