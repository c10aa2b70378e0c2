/*
 * Checks whether the user may access the current schedule and posts the outcome to the booking
 * state. Success, or a failure whose first booking error has code 7008, posts an access event with
 * the streaming url and, when there is one, a workout access entry. Every other failure posts the
 * generic response-error message.
 */
package booking.viewmodel

import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.signalr.BookingArrayException
import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ValidateAccessAction(private val viewModelRef: BookingDetailsViewModel){

    suspend fun execute() {
        val resultValidator = withContext(Dispatchers.IO) {
            viewModelRef.validateAccessRepository.validateAccess(viewModelRef.schedule.id)
        }
        when (resultValidator) {
            is Result.Success -> {
                // AccessToWorkout is built only when the schedule has a workout id; otherwise the
                // event carries null and just the streaming url.
                viewModelRef._bookingDetailsState.value = BookingDetailsUiEvent(
                    accessToWorkout = if (viewModelRef.schedule.idWorkout != null) AccessToWorkout(
                        viewModelRef.schedule.id,
                        viewModelRef.schedule.idWorkout
                    ) else null,
                    urlStreaming = viewModelRef.schedule.urlStreaming
                )
            }
            is Result.Failure -> {
                // Only a BookingArrayException is checked for error codes; any other error type
                // goes straight to the error event.
                when (val error = resultValidator.error) {
                    is BookingArrayException -> {
                        // error code 7008 still grants access
                        if (error.errors.isNotEmpty() && error.errors[0].code == 7008) {
                            // Only the first entry is checked: errors [7008, 4000] grant access,
                            // while [4000, 7008] or an empty list post the error event.
                            viewModelRef._bookingDetailsState.value = BookingDetailsUiEvent(
                                accessToWorkout = if (viewModelRef.schedule.idWorkout != null) AccessToWorkout(
                                    viewModelRef.schedule.id,
                                    viewModelRef.schedule.idWorkout
                                ) else null,
                                urlStreaming = viewModelRef.schedule.urlStreaming
                            )
                        } else {
                            viewModelRef._bookingDetailsState.value =
                                BookingDetailsUiEvent(responseError = true, responseErrorMessageInt = R.string.txt_not_process_favorite)
                        }
                    }
                    else -> {
                        viewModelRef._bookingDetailsState.value =
                            BookingDetailsUiEvent(responseError = true, responseErrorMessageInt = R.string.txt_not_process_favorite)

                    }
                }
            }
        }
    }


}
