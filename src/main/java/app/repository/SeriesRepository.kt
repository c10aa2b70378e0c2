/*
 * Reads and changes the series of one routine exercise over the workout base URL, and also saves
 * that exercise's observation and execution type. Every request URL is formatted with the
 * logged-in user's id first and then the routine and exercise ids. Requests that answer with a
 * body go through call, which turns an HTTP error into its status code and any other exception
 * into a failure carrying it. Requests that answer only with a status go through status, where a
 * non-2xx response becomes a failure with its code. The display settings are read straight through
 * from SettingsRepository.
 */
package app.repository

import android.content.Context
import api.service.SeriesApi
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.series.BraroVia
import com.zalnerix.common.entities.api.training.series.BraroViaData
import com.zalnerix.common.entities.api.training.series.BraroViaList
import com.zalnerix.common.entities.api.training.series.UpdateObservationsSerie
import com.zalnerix.common.entities.api.training.series.UpdateTypeExecution
import data.Result
import preferences.LoginPreferences

/**
 * The series of one exercise of the member's routine (routine [idWorkoutHeader], exercise
 * [idExerciseDetail]) on the server, and the settings the series editor shows them with.
 */
class SeriesRepository(
    private val context: Context,
    private val loginPreferences: LoginPreferences,
    private val settingsRepository: SettingsRepository,
    private val seriesApi: SeriesApi
) {
    /**
     * A new ThemeColors is built on each read, from the custom-app colours and the current night
     * mode.
     */
    val appColors get() = settingsRepository.theme

    fun getCenterConfig() = settingsRepository.getCenterInfo()

    fun getRegionalConfiguration() = settingsRepository.getRegionalConfiguration()

    fun getTimeZone() = settingsRepository.getTimeZone()

    /**
     * Both ids go into the URL after the user id; a refused request gives Failure with its status
     * code, for example 404.
     */
    suspend fun getSeries(idWorkoutHeader: Int, idExerciseDetail: Int): Result<BraroViaData> =
        call { seriesApi.fetchBraroViaData(url(R.string.endpoint_routine_series, idWorkoutHeader, idExerciseDetail)).await() }

    /** Adds [serie]; returns it as saved (with its id). */
    suspend fun addSerie(idWorkoutHeader: Int, idExerciseDetail: Int, serie: BraroVia): Result<BraroViaList> =
        call { seriesApi.saveSerieList(url(R.string.endpoint_routine_series, idWorkoutHeader, idExerciseDetail), list(serie)).await() }

    /** Saves the values of [serie]; returns it as saved. */
    suspend fun editSerie(idWorkoutHeader: Int, idExerciseDetail: Int, serie: BraroVia): Result<BraroViaList> =
        call { seriesApi.updateSerieList(url(R.string.endpoint_routine_series, idWorkoutHeader, idExerciseDetail), list(serie)).await() }

    /** Deletes [serie] (the server answers with its status only). */
    suspend fun deleteSerie(idWorkoutHeader: Int, idExerciseDetail: Int, serie: BraroVia): Result<Unit> =
        status { seriesApi.addSerieList(url(R.string.endpoint_routine_series_delete, idWorkoutHeader, idExerciseDetail), list(serie)).await() }

    /**
     * The observation text is sent as the request body; any 2xx answer counts as saved.
     */
    suspend fun saveObservation(idWorkoutHeader: Int, idExerciseDetail: Int, observation: String): Result<Unit> =
        status { seriesApi.updateSerieObservations(url(R.string.endpoint_routine_series_observation, idWorkoutHeader, idExerciseDetail), UpdateObservationsSerie(observation)).await() }

    /**
     * Only the execution type's id is sent; the server's answer is reduced to its status.
     */
    suspend fun saveExecution(idWorkoutHeader: Int, idExerciseDetail: Int, idExecution: Int): Result<Unit> =
        status { seriesApi.updateTypeExecution(url(R.string.endpoint_routine_series_execution, idWorkoutHeader, idExerciseDetail), UpdateTypeExecution(idExecution)).await() }

    /**
     * Add, edit and delete all send a list, so a single serie is wrapped in one.
     */
    private fun list(serie: BraroVia) = BraroViaList().apply { add(serie) }

    /**
     * HttpException is caught before Exception, so a refused request keeps its status code instead
     * of falling into the general branch.
     */
    private suspend fun <T> call(block: suspend () -> T): Result<T> = try {
        Result.Success(block())
    } catch (e: retrofit2.HttpException) {
        Result.Failure(error = e.code())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /**
     * A non-2xx Response is not thrown as an exception, so isSuccessful decides between success
     * and a failure carrying the code.
     */
    private suspend fun status(block: suspend () -> retrofit2.Response<Unit>): Result<Unit> = try {
        val response = block()
        if (response.isSuccessful) Result.Success(Unit) else Result.Failure(error = response.code())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /**
     * The endpoint string is formatted with the user id first and then args in order, so its
     * placeholders must follow that order; no center id is passed here.
     */
    private fun url(endpoint: Int, vararg args: Any) = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_workout) +
            context.getString(endpoint, loginPreferences.getUserId(), *args)
}
