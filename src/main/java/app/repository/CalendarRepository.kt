package app.repository

import android.content.Context
import api.service.CalendarApi
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.calendar.RegisterActivityOrSportResponse
import com.zalnerix.common.entities.api.training.calendar.RoutineCalendar
import com.zalnerix.common.entities.api.workout.calendar.WorkoutsInCalendar
import data.Result
import preferences.LoginPreferences

/**
 * The member's activity calendar: the routine sessions and workouts done between two dates, the
 * classes and sports logged by the member, and the note of a logged exercise.
 */
class CalendarRepository(
    private val context: Context,
    private val loginPreferences: LoginPreferences,
    private val calendarApi: CalendarApi
) {

    suspend fun loadRoutine(dateStart: String, dateEnd: String): Result<RoutineCalendar> = request {
        calendarApi.fetchRoutineCalendar(url(R.string.endpoint_calendar_routine, dateStart, dateEnd)).await()
    }

    suspend fun loadWorkouts(dateStart: String, dateEnd: String): Result<WorkoutsInCalendar> = request {
        calendarApi.fetchWorkoutsInCalendar(url(R.string.endpoint_calendar_workouts, dateStart, dateEnd)).await()
    }

    /** Logs a class or sport; with an idSport of a logged exercise the server updates that one. */
    suspend fun registerNewActivityOrSport(
        params: ParamsRegisterNewActivityOrSport
    ): Result<RegisterActivityOrSportResponse> = request {
        calendarApi.registerActivityOrSport(url(R.string.endpoint_calendar_activities), params).await()
    }

    /** The member's note on the logged exercise [idExerciseDetail]. */
    suspend fun getObservations(idExerciseDetail: Int): Result<String?> = request {
        calendarApi.fetchObservations(url(R.string.endpoint_calendar_observations, idExerciseDetail)).await().observation
    }

    private fun url(endpoint: Int, vararg args: Any) =
        ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_workout) +
                context.getString(endpoint, loginPreferences.getUserId(), *args)

    private inline fun <T> request(call: () -> T): Result<T> = try {
        Result.Success(call())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }
}
