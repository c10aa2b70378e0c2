package app.bravevan.repository

import android.content.Context
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.onboarding.BookAppointmentRequest
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import data.Result
import induction.InductionAssistantApi
import preferences.LoginPreferences

/**
 * The induction assistant: the member's onboarding tasks, and booking, seeing or cancelling an
 * appointment for one, or joining a group task.
 */
class BraveVanRepository(
    private val context: Context,
    private val loginPreferences: LoginPreferences,
    private val inductionAssistantApi: InductionAssistantApi
) {

    suspend fun getActions(): Result<OnBoardingTaskList> = try {
        Result.Success(inductionAssistantApi.getActions(url(R.string.endpoint_induction_actions)).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    suspend fun bookAppointment(idMemberGroupTask: Int, idOnBoardingTask: Int, idStaff: Int, date: String): Result<Unit> = try {
        val response = inductionAssistantApi.bookAppointment(
            url(R.string.endpoint_induction_appointment),
            BookAppointmentRequest(idMemberGroupTask, idOnBoardingTask, idStaff, date)
        ).await()
        if (response.isSuccessful) Result.Success(Unit) else Result.Failure(error = response.code())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** The free appointment slots for task [idTask] on the day of [date] (an ISO instant or day). */
    suspend fun getBookingsCalendar(idTask: Int, date: String): Result<ArrayList<BookingData>> = try {
        Result.Success(inductionAssistantApi.getBookingsCalendar(url(R.string.endpoint_induction_slots, idTask, date)).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** The appointment of staff assignment [idStaffAssignTask], lasting [duration] minutes. */
    suspend fun getStaffAssignment(idStaffAssignTask: Int, duration: Int): Result<ArrayList<BookingData>> = try {
        Result.Success(inductionAssistantApi.getStaffAssignment(url(R.string.endpoint_induction_assignment, idStaffAssignTask, duration)).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** Joins the member to group task [idMemberGroupTask] of task [idTask]. */
    suspend fun bookGroupTask(idMemberGroupTask: Int, idTask: Int): Result<Unit> = unit {
        inductionAssistantApi.bookGroupTask(
            url(R.string.endpoint_induction_group_task), BookAppointmentRequest(idMemberGroupTask, idTask, 0, "")
        ).await()
    }

    /** Cancels the appointment of task [idTask] with [idStaff] at [date]. */
    suspend fun cancelAppointment(idTask: Int, idStaff: Int, date: String): Result<Unit> = unit {
        inductionAssistantApi.cancelAppointment(
            url(R.string.endpoint_induction_appointment_cancel), BookAppointmentRequest(0, idTask, idStaff, date)
        ).await()
    }

    private inline fun unit(call: () -> retrofit2.Response<Unit>): Result<Unit> = try {
        val response = call()
        if (response.isSuccessful) Result.Success(Unit) else Result.Failure(error = response.code())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    private fun url(endpoint: Int, vararg args: Any) =
        ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_members) +
                context.getString(endpoint, loginPreferences.getUserId(), *args)
}
