package app.bravevan.repository

import android.content.Context
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.onboarding.BookAppointmentRequest
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import data.Result
import induction.InductionAssistantApi
import preferences.LoginPreferences

/**
 * The induction assistant: the member's onboarding tasks and the booking of an appointment for one.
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

    private fun url(endpoint: Int) =
        ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_members) +
                context.getString(endpoint, loginPreferences.getUserId())
}
