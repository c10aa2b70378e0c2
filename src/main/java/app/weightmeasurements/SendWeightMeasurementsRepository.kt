/*
 * Posts a classic-scale weighing to the members' weight-scale endpoint and turns the reply into a
 * Result rather than throwing.
 */
package app.weightmeasurements

import android.content.Context
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.health.WeightMeasurementData
import data.Result
import extensions.getUrlBase
import health.SendWeightMeasurementsApi

/** Saves a weighing of the classic smart scale; it then shows in the weighing history. */
class SendWeightMeasurementsRepository(
    private val context: Context,
    private val api: SendWeightMeasurementsApi
) {
    suspend fun send(data: WeightMeasurementData): Result<Unit> = try {
        val url = context.getUrlBase(R.string.url_base_members) + context.getString(R.string.endpoint_weight_scale)
        val response = api.sendWeightMeasurements(url, data).await()
        // A reply that is not successful becomes a Failure carrying its HTTP code; any thrown
        // exception, network errors included, becomes a Failure holding that exception.
        if (response.isSuccessful) Result.Success(Unit) else Result.Failure(error = response.code())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }
}
