/*
 * Exposes the String overload of the view model's notifyPlace as a callback, passing the URL
 * unchanged.
 */
package booking.details

import booking.viewmodel.BookingDetailsViewModelBase

class NotifyPlaceStringAdapter(
    private val viewModel: BookingDetailsViewModelBase
) : (String) -> Unit {
    override fun invoke(streamingUrl: String) {
        viewModel.notifyPlace(streamingUrl)
    }
}
