/*
 * Declares Retrofit calls that create, read and update BraroViaList series data, their
 * observations and their execution type. Every call takes its full URL through @Url and returns a
 * Deferred.
 */
package api.service

import com.zalnerix.common.entities.api.training.series.BraroViaData
import com.zalnerix.common.entities.api.training.series.BraroViaList
import com.zalnerix.common.entities.api.training.series.UpdateObservationsSerie
import com.zalnerix.common.entities.api.training.series.UpdateTypeExecution
import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface SeriesApi {

    /**
     * POSTs a list and parses the reply into a BraroViaList. addSerieList posts the same body type
     * but returns only the status.
     */
    @POST
    fun saveSerieList(
        @Url url: String,
        @Body braroViaList: BraroViaList
    ): Deferred<BraroViaList>

    @GET
    fun fetchBraroViaData(
        @Url url: String
    ): Deferred<BraroViaData>

    /**
     * The reply body is not parsed; the caller gets only the status.
     */
    @PUT
    fun updateSerieObservations(
        @Url url: String,
        @Body updateObservationsSerie: UpdateObservationsSerie
    ): Deferred<Response<Unit>>

    /**
     * Same body and result type as saveSerieList, but sent with PUT.
     */
    @PUT
    fun updateSerieList(
        @Url url: String,
        @Body braroViaList: BraroViaList
    ): Deferred<BraroViaList>

    @POST
    fun addSerieList(
        @Url url: String,
        @Body braroViaList: BraroViaList
    ): Deferred<Response<Unit>>

    /**
     * Changes the execution type; only the HTTP status comes back.
     */
    @PUT
    fun updateTypeExecution(
        @Url url: String,
        @Body updateTypeExecution: UpdateTypeExecution
    ): Deferred<Response<Unit>>
}
