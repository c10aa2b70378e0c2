package health

import com.zalnerix.common.entities.api.health.WeightMeasurementData
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** Retrofit interface bound in app.api.ApiModule: a smart-scale weighing sent to the history. */
interface SendWeightMeasurementsApi {
    @POST
    fun sendWeightMeasurements(@Url url: String, @Body body: WeightMeasurementData): Deferred<Response<Unit>>
}
