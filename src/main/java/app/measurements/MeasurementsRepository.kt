package app.measurements

import android.content.Context
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro
import data.Result
import extensions.getUrlBase
import health.SendWeightMeasurementsApi

/** Saves a weighing of the body-composition scale; it then shows in the weighing history. */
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
}
