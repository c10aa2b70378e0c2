package app.bravevan.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bravevan.repository.BraveVanRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveEvent

/**
 * An induction task's appointment (InductionBookingDetailFragment): the free slots of a day or the
 * task's assigned appointment, and booking, joining or cancelling it. bookingData carries the slots
 * (null when they couldn't be read), result whether the last booking or cancellation went through.
 */
class BookingDetailViewModel(
    val settingsRepository: SettingsRepository,
    val braveVanRepository: BraveVanRepository
) : ViewModel() {

    val bookingData = LiveEvent<ArrayList<BookingData>?>()

    val result = LiveEvent<Boolean>()

    /** Where RequestBookAppointmentCoroutine reports: the same event as [result]. */
    val bookAppointmentLiveData get() = result

    /** What the screen is laid out by: the app's colours, the week's first day, the center's zone. */
    val gymSettings = GymSettings(settingsRepository)

    class GymSettings(private val settingsRepository: SettingsRepository) {
        val colors = Colors()

        inner class Colors {
            fun getPrimaryColor() = settingsRepository.theme.primaryColor()
            fun getSecondaryColor() = settingsRepository.theme.secondaryColor()
        }

        /** firstWeekDay 7 starts the week on Sunday; the centers here start it on Monday. */
        fun getAppPreferences() = AppPreferences(firstWeekDay = 1)

        fun getGymData() = settingsRepository.getTimeZone()
    }

    data class AppPreferences(val firstWeekDay: Int)

    /** The free slots of task [idTask] on the day of [date]. */
    fun loadBookingsCalendarAction(idTask: Int, date: String) {
        viewModelScope.launch {
            val slots = withContext(Dispatchers.IO) { braveVanRepository.getBookingsCalendar(idTask, date) }
            bookingData.value = (slots as? Result.Success)?.data
        }
    }

    /** The appointment of staff assignment [idStaffAssignTask]. */
    fun assignStaffAction(duration: Int, idStaffAssignTask: Int) {
        viewModelScope.launch {
            val slots = withContext(Dispatchers.IO) { braveVanRepository.getStaffAssignment(idStaffAssignTask, duration) }
            bookingData.value = (slots as? Result.Success)?.data
        }
    }

    /** Books the slot [data] for [action]'s task. */
    fun bookAppointmentAction(action: BookingAction, data: BookingData) {
        viewModelScope.launch { RequestBookAppointmentCoroutine(data, action) }
    }

    /** Joins group task [idMemberGroupTask] of task [idTask]. */
    fun bookGroupTaskAction(duration: Int, idMemberGroupTask: Int, idTask: Int) {
        viewModelScope.launch {
            val done = withContext(Dispatchers.IO) { braveVanRepository.bookGroupTask(idMemberGroupTask, idTask) }
            result.value = done is Result.Success
        }
    }

    /** Cancels the booked slot [data] of task [idTask]. */
    fun cancelBookingAction(idTask: Int, data: BookingData) {
        viewModelScope.launch {
            val done = withContext(Dispatchers.IO) { braveVanRepository.cancelAppointment(idTask, data.idStaff, data.date) }
            result.value = done is Result.Success
        }
    }

    /** Cancels task [idTask]'s appointment of staff assignment [idStaffAssignTask]. */
    fun cancelStaffAssignAction(idTask: Int, idStaffAssignTask: Int) {
        viewModelScope.launch {
            val done = withContext(Dispatchers.IO) {
                when (val assigned = braveVanRepository.getStaffAssignment(idStaffAssignTask, 0)) {
                    is Result.Success -> assigned.data.firstOrNull()
                        ?.let { braveVanRepository.cancelAppointment(idTask, it.idStaff, it.date) }
                    else -> null
                }
            }
            result.value = done is Result.Success
        }
    }
}
