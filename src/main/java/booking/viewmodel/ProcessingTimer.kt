/*
 * Counts down 20 seconds in one-second ticks while a reservation is processed. It posts loading
 * messages to the view model's booking state at two points and a timeout error event when the
 * countdown ends.
 */
package booking.viewmodel

import android.os.CountDownTimer
import com.Zaltalin.TgApp.R

class ProcessingTimer(private val viewModelRef: BookingDetailsViewModel) : CountDownTimer(20000, 1000) {
    override fun onFinish() {
        viewModelRef._bookingDetailsState.value =
            BookingDetailsUiEvent(timeoutReservation = true, responseErrorMessageInt = R.string.txt_not_process_favorite)
    }

    /**
     * Ticks outside both windows leave the state as it is; each window is wider than one tick
     * interval, so its event can be posted more than once.
     */
    override fun onTick(millisUntilFinished: Long) {
        // progress messages shown at fixed points of the countdown
        if (millisUntilFinished in 8000..10000) {
            viewModelRef._bookingDetailsState.value = BookingDetailsUiEvent(loading = true, loadingMessage = R.string.txt_generic_loading)
        } else if (millisUntilFinished in 4000..5000) {
            viewModelRef._bookingDetailsState.value =
                BookingDetailsUiEvent(loading = true, loadingMessage = R.string.message_wait_5_seconds)
        }
    }
}
