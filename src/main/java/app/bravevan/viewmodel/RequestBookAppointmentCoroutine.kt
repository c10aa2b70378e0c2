/*
 * Books an appointment through braveVanRepository on the IO dispatcher, then posts to
 * bookAppointmentLiveData whether the result is Result.Success.
 */
package app.bravevan.viewmodel

import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BookingDetailViewModel.RequestBookAppointmentCoroutine(
    data: BookingData,
    action: BookingAction
) {
    val result = withContext(Dispatchers.IO) {
        // Without an idStaff no request is sent; the run branch yields a Failure, so observers
        // receive false.
        data.idStaff?.let {
            // Null task ids on the action are sent as 0 instead of stopping the booking.
            braveVanRepository.bookAppointment(
                idMemberGroupTask = action.idMemberGroupTask ?: 0,
                idOnBoardingTask = action.idTask ?: 0,
                idStaff = it.toInt(),
                date = data.date
            )
        } ?: run {
            Result.Failure(error = Throwable())
        }
    }
    bookAppointmentLiveData.setValue(result is Result.Success)
}
