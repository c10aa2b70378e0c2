/*
 * Drives the booking screen for one service: on creation it loads the slots and professionals for
 * a day, and it books a chosen slot through ServicesRepository. Screen data goes out through
 * detailState and one-off outcomes through eventState. Every event update replaces the whole
 * DetailServiceUiEvent, so any field not passed falls back to its default. A successful booking
 * becomes SendCalendarData built from the center's time zone in SettingsRepository and the center
 * id in CentersRepository. Failed requests go to processAfterBookOrCancelRequest, and
 * cancelBookedService writes to the same event flow.
 */
package app.services.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.repository.CentersRepository
import app.repository.SettingsRepository

import com.zalnerix.common.entities.api.services.BookServiceRequest
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.uimodel.services.SlotInTime
import com.zalnerix.common.entities.uimodel.services.SlotsAndProfessionals
import com.zalnerix.common.entities.uimodel.timetablebooking.SendCalendarData

import data.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import repository.services.ServicesRepository

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class BookServiceViewModel(
    idService: String,
    val settingsRepository: SettingsRepository,
    val servicesRepository: ServicesRepository,
    val centersRepository: CentersRepository
) : ViewModel() {

    /**
     * Sent as idService with both the book and the cancel request.
     */
    val serviceId: String = idService

    var selectedSlot: SlotInTime? = null
    var pendingIds: HashSet<String> = HashSet()
    var selectedDate: String? = null

    var slotsAndProfessionals: SlotsAndProfessionals? = null

    /**
     * Holds screen data (loading, slots and professionals, error) for collectors of detailState.
     */
    val mutableDetailState = MutableStateFlow(DetailServiceUiState())
    val detailState = mutableDetailState.asStateFlow()

    /**
     * Holds one-off outcomes such as loading, booked, cancelled, dialogs to show and errors; each
     * write replaces the whole event object.
     */
    val mutableEventState = MutableStateFlow(DetailServiceUiEvent())
    val eventState = mutableEventState.asStateFlow()

    init {
        initUI(null)
    }

    data class DetailServiceUiState(
        val loading: Boolean = false,
        val slotAndProfessionals: SlotsAndProfessionals? = null,
        val responseError: Boolean = false,
        val responseErrorMessage: String? = null,
    )

    /**
     * Each Pair field pairs a show flag with its payload: a string for the credits-pack and
     * subscription dialogs, and the calendar data for a successful booking.
     */
    data class DetailServiceUiEvent(
        val loading: Boolean = false,
        val showConfirmationBook: Boolean = false,
        val slotService: SlotInTime? = null,
        val showSubOrBuyCreditsPack: Pair<Boolean, String> = Pair(first = false, second = ""),
        val showSubscription: Pair<Boolean, String> = Pair(first = false, second = ""),
        val showNoWay: Boolean = false,
        val showInsufficientCredits: Boolean = false,
        val bookedSuccess: Pair<Boolean, SendCalendarData?> = Pair(first = false, second = null),
        val cancelSuccess: Boolean = false,
        val responseError: Boolean = false,
        val responseErrorMessage: String? = null,
    )

    /**
     * The slot load runs in a child coroutine of viewModelScope, so it is cancelled when the
     * ViewModel is cleared; init calls this with null.
     */
    fun initUI(selectedDate: String?) {
        viewModelScope.launch {
            launch {
                getSlotsInDaySelected(selectedDate)
            }
        }
    }

    fun bookService(
        slotInTime: SlotInTime,
        serviceInfo: ServiceIntoCategoryDto,
        forceBooking: Boolean,
    ) {
        viewModelScope.launch {
            // Replacing the event clears any earlier flags before the request starts.
            mutableEventState.value = DetailServiceUiEvent(loading = true)
            val bookServiceResponse = withContext(Dispatchers.IO) {
                val bodyBookService = BookServiceRequest(
                    action = slotInTime.action,
                    idStaff = slotInTime.idStaff,
                    date = slotInTime.date,
                    idScheduleService = if (slotInTime.action == 4) {
                        slotInTime.idScheduleService
                    } else {
                        null
                    },
                    forceBooked = forceBooking
                )
                servicesRepository.bookService(
                    idService = serviceId,
                    bookServiceRequest = bodyBookService
                )
            }
            when (bookServiceResponse) {
                is Result.Success -> {
                    val calendar = Calendar.getInstance()
                    // The slot date is read in the center's time zone
                    val timeZone: TimeZone = settingsRepository.getSettings().timeZone.timeZoneByIana
                    // Because Z is quoted, a trailing Z is matched as a plain letter and the time
                    // is read in timeZone rather than as UTC.
                    val parser: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                    parser.timeZone = timeZone
                    val bookingDate: Date = parser.parse(slotInTime.date)
                    // The calendar uses the same zone, so year, month and day come out as the date
                    // written in the slot string.
                    calendar.timeZone = timeZone
                    calendar.time = bookingDate
                    // timeSlot is expected as "HH:mm-HH:mm" with optional spaces; for example
                    // "09:30 - 10:15" gives start 9 and 30 and end 10 and 15.
                    val splitTime = slotInTime.timeSlot.split("-")
                    val splitStartTime = splitTime[0].trim().split(":")
                    val splitEndTime = splitTime[1].trim().split(":")
                    // Calendar.MONTH is zero-based, hence the +1, so January (0) becomes 1; the
                    // center id string is converted with toInt.
                    val sendCalendarData = SendCalendarData(
                        title = serviceInfo.name,
                        year = calendar.get(Calendar.YEAR),
                        month = calendar.get(Calendar.MONTH) + 1,
                        day = calendar.get(Calendar.DAY_OF_MONTH),
                        startHour = splitStartTime[0].toInt(),
                        startMinute = splitStartTime[1].toInt(),
                        endHour = splitEndTime[0].toInt(),
                        endMinute = splitEndTime[1].toInt(),
                        idCenter = centersRepository.getCenterId().toInt(),
                        description = serviceInfo.description,
                    )
                    // loading stays true in the same event that carries bookedSuccess.
                    mutableEventState.value = DetailServiceUiEvent(
                        loading = true,
                        bookedSuccess = Pair(true, sendCalendarData)
                    )
                }
                is Result.Failure -> launch {
                    // The failure is handled in a child coroutine of the booking coroutine.
                    processAfterBookOrCancelRequest(
                        result = bookServiceResponse
                    )
                }
            }
        }
    }

    fun resetState() {
        viewModelScope.launch {
            // Every field listed equals its default, so this matches a fresh
            // DetailServiceUiEvent(); loading, slotService, bookedSuccess and cancelSuccess are
            // reset as well.
            mutableEventState.value = DetailServiceUiEvent(
                showConfirmationBook = false,
                showSubOrBuyCreditsPack = Pair(false, ""),
                showSubscription = Pair(false, ""),
                showNoWay = false,
                responseError = false,
            )
        }
    }

}
