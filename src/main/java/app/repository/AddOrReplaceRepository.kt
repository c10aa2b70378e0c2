/*
 * Calls the workout server for the member's center classes and sports, for the exercise catalog,
 * and to add or replace exercises in a routine session. Every URL is the workout base plus a
 * string resource formatted with the stored user id first and then the call's own arguments. The
 * private url helper builds the URL for all but the first call. Each method turns exceptions into
 * Result.Failure. The add and replace calls instead keep an HTTP status code as the failure's
 * error.
 */
package app.repository

import android.content.Context
import api.service.AddOrReplaceApi
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.api.training.addreplace.ReplaceExercise
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import data.Result
import preferences.LoginPreferences

/** The classes of the member's center and the sports a member can log or add to a session. */
class AddOrReplaceRepository(
    private val context: Context,
    private val loginPreferences: LoginPreferences,
    private val addOrReplaceApi: AddOrReplaceApi
) {

    suspend fun getActivitiesAndSportsCenter(): Result<GetActivitiesAndSportsCenter> = try {
        val url = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_workout) +
                context.getString(R.string.endpoint_activities_and_sports_center, loginPreferences.getUserId())
        Result.Success(addOrReplaceApi.fetchActivitiesAndSportsCenter(url).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** The catalog's exercises of [type] and muscle group [group] (-1 any) whose name holds [text]. */
    suspend fun getExercises(type: Int, group: Int, text: String): Result<List<ExercisesObjectiveFilterItem>> = try {
        // The search text is URL-encoded so spaces and accents survive in the query; for example,
        // "press banca" becomes "press+banca".
        Result.Success(addOrReplaceApi.fetchExercisesObjectiveFilters(
            url(R.string.endpoint_routine_catalog, type, group, java.net.URLEncoder.encode(text, "UTF-8"))).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** Adds [elements] to routine [idWorkoutHeader]'s session (their week and day). */
    suspend fun addElements(idWorkoutHeader: Int, elements: List<AddExercise>): Result<Unit> = try {
        // The list is copied into an ArrayList. A non-2xx response yields a Failure that carries
        // only its status code.
        val response = addOrReplaceApi.addExercises(url(R.string.endpoint_routine_elements_add, idWorkoutHeader), ArrayList(elements)).await()
        if (response.isSuccessful) Result.Success(Unit) else Result.Failure(error = response.code())
    } catch (e: retrofit2.HttpException) {
        Result.Failure(error = e.code())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** Replaces an exercise of routine [idWorkoutHeader]; returns its session. */
    suspend fun replace(idWorkoutHeader: Int, replace: ReplaceExercise): Result<RoutineSession> = try {
        Result.Success(addOrReplaceApi.replaceExercise(url(R.string.endpoint_routine_element_replace, idWorkoutHeader), replace).await())
    } catch (e: retrofit2.HttpException) {
        Result.Failure(error = e.code())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /**
     * The user id goes first in the format arguments, so each endpoint string's first placeholder
     * must be the user id; for example, url(endpoint_routine_elements_add, 12) formats with
     * (userId, 12).
     */
    private fun url(endpoint: Int, vararg args: Any) = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_workout) +
            context.getString(endpoint, loginPreferences.getUserId(), *args)
}
