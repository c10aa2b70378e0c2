/*
 * Books the current schedule and passes the overbooking flag through as forceBooking. When a seat
 * is selected it books that seat; with no seat result it books the selected place instead. Either
 * success starts a ProcessingTimer held by the view model unless the view model is destroyed, and
 * any error posts a response-error event.
 */
package booking.viewmodel

import com.Zaltalin.TgApp.R
import com.zalnerix.repository.utils.UseCaseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class ReserveActivityAction(private val viewModelRef: BookingDetailsViewModel, private val isOverbooking: Boolean) {

    suspend fun execute(){
        // a selected seat is booked first; without a seat or a seat result the place is booked
        var result: UseCaseResult<Boolean>? = null
        withContext(Dispatchers.IO) {
            // Only a non-null selected seat leads to a seat booking, so result stays null
            // otherwise.
            if (viewModelRef.selectedSeatId != null) {
                result = viewModelRef.bookActivityRepository.bookActivityInSeat(
                    viewModelRef.schedule.id,
                    viewModelRef.selectedSeatId, viewModelRef.cancelReason, forceBooking = isOverbooking
                )
            }
        }
        if (result == null) {
            when (val resultBooking = withContext(Dispatchers.IO) {
                viewModelRef.bookActivityRepository.bookActivityInPlace(
                    viewModelRef.schedule.id,
                    viewModelRef.selectedPlace,
                    viewModelRef.cancelReason, forceBooking = isOverbooking
                )
            }) {
                is UseCaseResult.Success -> {
                    // The timer writes to the view model's state as it runs, so it is started only
                    // while the view model is alive. start() returns the timer itself, which is
                    // stored.
                    if (!viewModelRef.isDestroyed) {
                        viewModelRef.processingTimer = ProcessingTimer(viewModelRef).start()
                    }
                }
                is UseCaseResult.Error -> {
                    viewModelRef._bookingDetailsState.value =
                            BookingDetailsUiEvent(responseError = true, responseErrorMessageInt = R.string.txt_not_process_favorite)
                }
            }
        } else {
            if (result is UseCaseResult.Success) {
                if (!viewModelRef.isDestroyed) {
                    viewModelRef.processingTimer = ProcessingTimer(viewModelRef).start()
                }
            } else {
                viewModelRef._bookingDetailsState.value =
                    BookingDetailsUiEvent(responseError = true, responseErrorMessageInt = R.string.txt_not_process_favorite)
            }
        }
    }


}
