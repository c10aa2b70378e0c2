/*
 * Two flags, both false by default, signalling loading and error display.
 */
package booking.viewmodel

data class BookingResumeUiEvent(
    val loading: Boolean = false,
    val showError: Boolean = false
)
