package health

import com.zalnerix.common.entities.api.health.WeightMeasurementData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** Retrofit interface bound in app.api.ApiModule: smart-scale weighings sent to the history, and a body-composition weighing read back. */
interface SendWeightMeasurementsApi {
    @POST
    fun sendWeightMeasurements(@Url url: String, @Body body: WeightMeasurementData): Deferred<Response<Unit>>

    @GET
    fun getBodyComposition(@Url url: String): Deferred<WeightDataPro>

    @POST
    fun sendBodyComposition(@Url url: String, @Body body: WeightDataPro): Deferred<Response<Unit>>
}
