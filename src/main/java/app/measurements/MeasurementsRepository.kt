package app.measurements

import android.content.Context
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro
import data.Result
import extensions.getUrlBase
import health.SendWeightMeasurementsApi

/**
 * Saves a weighing of the body-composition scale (it then shows in the weighing history) and reads
 * one back by its id, with its make-up by body part.
 */
class MeasurementsRepository(
    private val context: Context,
    private val api: SendWeightMeasurementsApi
) {
    suspend fun sendMeasurements(data: WeightDataPro): Result<Unit> = try {
        val url = context.getUrlBase(R.string.url_base_members) + context.getString(R.string.endpoint_weight_body_composition)
        val response = api.sendBodyComposition(url, data).await()
        if (response.isSuccessful) Result.Success(Unit) else Result.Failure(error = response.code())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    suspend fun getMeasurement(weightId: String): Result<WeightDataPro> = try {
        val url = context.getUrlBase(R.string.url_base_members) + context.getString(R.string.endpoint_weight_measurement, weightId)
        Result.Success(api.getBodyComposition(url).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }
}
