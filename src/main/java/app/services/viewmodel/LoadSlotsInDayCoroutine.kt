/*
 * Fetches the slots of one day for the current service and publishes them after the professional
 * filter has been applied. Progress and errors go to the event flow, while the filtered slots go
 * to the detail state flow.
 */
package app.services.viewmodel

import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.services.mapToUIData
import data.Result
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.services.viewmodel.BookServiceViewModel.DetailServiceUiEvent
import app.services.viewmodel.BookServiceViewModel.DetailServiceUiState

internal fun BookServiceViewModel.getSlotsInDaySelected(date: String?) {
    if (!date.isNullOrBlank()) {
        // A new date clears the picked professionals so the filter starts over. A null or blank
        // date keeps both the old date and the picks, which is how a refresh after booking keeps
        // the user's filter.
        pendingIds = hashSetOf()
        selectedDate = date
    }

    viewModelScope.launch {
        mutableEventState.value = DetailServiceUiEvent(loading = true)
        val slotsInDayResult = withContext(Dispatchers.IO) {
            // Without a selected date, today's date in UTC is used
            val dateToSearch = selectedDate
                ?: SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.getDefault(),
                ).apply {
                    // Formatting in UTC means a device whose local day differs from the UTC day
                    // searches the UTC one; late evening west of UTC yields the next day.
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(Date())
            servicesRepository.getDetailServiceSchedule(
                idService = serviceId,
                selectedDate = dateToSearch,
            )
        }

        if (slotsInDayResult is Result.Success) {
            // The stored result is unfiltered and shows times as HH:mm in the time zone from the
            // user's settings, so later selection changes can filter it again without a new fetch.
            slotsAndProfessionals = slotsInDayResult.value.mapToUIData(
                "HH:mm",
                settingsRepository.getSettings().timeZone.timeZoneByIana,
            )
            // The pending ids are applied to the fresh slots before anything is published.
            val newUiState = withContext(Dispatchers.Default) {
                filterSlotsInTime()
            }
            mutableDetailState.value = DetailServiceUiState(
                slotAndProfessionals = newUiState,
            )
            // The loading event is cleared only here; on failure it is replaced by the error
            // event.
            mutableEventState.value = DetailServiceUiEvent(loading = false)
        } else if (slotsInDayResult is Result.Failure) {
            mutableEventState.value = DetailServiceUiEvent(
                responseError = true,
            )
        }
    }
}
