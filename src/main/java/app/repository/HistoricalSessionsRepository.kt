/*
 * Reads from the workout server the series done in past sessions for one exercise within one
 * routine.
 */
package app.repository

import android.content.Context
import api.service.HistoricalSessionsApi
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList
import data.Result
import preferences.LoginPreferences

/** The series the member did of one exercise in past sessions of their routine. */
class HistoricalSessionsRepository(
    private val context: Context,
    private val loginPreferences: LoginPreferences,
    private val historicalSessionsApi: HistoricalSessionsApi
) {
    suspend fun getSessions(idWorkoutHeader: Int, idExercise: Int): Result<HistoricalSessionsList> = try {
        // The endpoint is formatted with the stored user id, then the routine header id and then
        // the exercise id; for example, user 7, routine 3 and exercise 42 give the arguments (7,
        // 3, 42).
        val url = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_workout) +
                context.getString(R.string.endpoint_routine_exercise_history, loginPreferences.getUserId(), idWorkoutHeader, idExercise)
        Result.Success(historicalSessionsApi.fetchHistoricalSessions(url).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }
}
