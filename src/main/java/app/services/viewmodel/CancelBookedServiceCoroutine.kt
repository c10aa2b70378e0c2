/*
 * Cancels a booked slot as an extension of BookServiceViewModel, using its serviceId,
 * servicesRepository and mutableEventState. It first emits a loading event, then sends a
 * CancelBookedRequest on the IO dispatcher. On success the event is replaced with cancelSuccess
 * alone, and any other result is handed to processAfterBookOrCancelRequest in a child coroutine.
 */
package app.services.viewmodel

import androidx.lifecycle.viewModelScope

import com.zalnerix.common.entities.api.services.CancelBookedRequest
import com.zalnerix.common.entities.uimodel.services.SlotInTime

import data.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun BookServiceViewModel.cancelBookedService(
    slotInTime: SlotInTime,
) {
    viewModelScope.launch {
        mutableEventState.value = BookServiceViewModel.DetailServiceUiEvent(loading = true)
        val lastBookedResponse = withContext(Dispatchers.IO) {
            // Unlike booking, idScheduleService is sent here whatever the slot action is.
            val bookServiceRequestBody = CancelBookedRequest(
                action = slotInTime.action,
                idScheduleService = slotInTime.idScheduleService
            )
            servicesRepository.cancelBookedService(
                idService = serviceId,
                cancelledServiceRequest = bookServiceRequestBody
            )
        }

        when (lastBookedResponse) {
            is Result.Success -> mutableEventState.value =
                BookServiceViewModel.DetailServiceUiEvent(cancelSuccess = true)

            else -> launch {
                processAfterBookOrCancelRequest(
                    result = lastBookedResponse
                )
            }
        }
    }
}
