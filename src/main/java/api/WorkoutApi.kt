/*
 * Declares Retrofit calls against caller-supplied URLs: one fetches workout block details, one
 * posts a QRMachineRequest body and expects no payload, and one fetches a BooleanResponse. Each
 * returns a Deferred to await.
 */
package api

import com.zalnerix.common.entities.api.BooleanResponse
import com.zalnerix.common.entities.api.integration.QRMachineRequest
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface WorkoutApi {

    @GET()
    fun getWorkoutBlocks(@Url url: String): Deferred<List<WorkoutBlockDetail>>

    @POST()
    fun postQrMachine(
        @Url url: String,
        @Body body: QRMachineRequest
    ): Deferred<Unit>

    @GET
    fun getBooleanResponse(@Url url: String): Deferred<BooleanResponse>

}
