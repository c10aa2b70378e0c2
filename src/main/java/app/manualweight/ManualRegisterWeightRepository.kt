/*
 * Builds the endpoint from the members base url and the weight-history path, and sends the six
 * values as a key-to-value map through the health-test API. The answer becomes a Result:
 * Success(Unit) when the response reports success, Failure with the response code otherwise, and
 * Failure with the exception when anything in the try throws.
 */
package app.manualweight

import android.content.Context
import com.Zaltalin.TgApp.R
import data.Result
import extensions.getUrlBase
import remote.HealthTestApi

/**
 * Saves a weighing the member entered by hand (ManualRegisterWeightFragment); it then shows in the
 * weighing history.
 */
class ManualRegisterWeightRepository(
    private val context: Context,
    private val healthTestApi: HealthTestApi
) {
    /**
     * The url lookup sits inside the try, so a failure building it also ends in
     * Failure(exception).
     */
    suspend fun saveWeight(weight: Double, imc: Double, fat: Double, muscle: Double, height: Int, date: String): Result<Unit> = try {
        val url = context.getUrlBase(R.string.url_base_members) + context.getString(R.string.endpoint_weight_history)
        // The keys are the field names sent. The values go through unchanged: height as an Int,
        // date as the string the caller formatted.
        val body = mapOf("weight" to weight, "imc" to imc, "fat" to fat, "muscle" to muscle, "height" to height, "date" to date)
        val response = healthTestApi.saveWeight(url, body).await()
        if (response.isSuccessful) Result.Success(Unit) else Result.Failure(error = response.code())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }
}
