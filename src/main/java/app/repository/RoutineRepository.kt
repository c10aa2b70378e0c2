package app.repository

import android.content.Context
import api.routine.RoutineApi
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.obsalin.AssignRoutine
import com.zalnerix.common.entities.api.obsalin.WorkoutTemplates
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import data.Result
import preferences.CenterPreferences
import preferences.LoginPreferences

/**
 * The center's routine templates: one template's sessions, and taking it as the member's routine.
 */
class RoutineRepository(
    private val context: Context,
    private val loginPreferences: LoginPreferences,
    private val centerPreferences: CenterPreferences,
    private val routineApi: RoutineApi
) {

    /** The sessions of routine template [idWorkoutHeader]. */
    suspend fun getRoutineSessions(idWorkoutHeader: Int): Result<RoutineSession> = try {
        Result.Success(routineApi.fetchRoutineSession(url(R.string.endpoint_routine_template, idWorkoutHeader)).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** The center's routine templates by objective, in [language] (and [measurementUnit]). */
    suspend fun getWorkoutTemplates(measurementUnit: Int, language: String): Result<WorkoutTemplates> = try {
        Result.Success(routineApi.fetchWorkoutTemplates(url(R.string.endpoint_routine_templates, measurementUnit, language)).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** Makes template [idWorkoutHeader] the member's routine (it replaces the one they follow). */
    suspend fun assignRoutine(idWorkoutHeader: Int): Result<Unit> = try {
        val response = routineApi.assignRoutine(
            url(R.string.endpoint_routine_template_assign, idWorkoutHeader), AssignRoutine(idWorkoutHeader)
        ).await()
        if (response.isSuccessful) Result.Success(Unit) else Result.Failure(error = response.code())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    private fun url(endpoint: Int, vararg args: Any) =
        ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_workout) +
                context.getString(endpoint, centerPreferences.getCenterId(), loginPreferences.getUserId(), *args)
}
