/*
 * Declares one Retrofit GET that loads historical sessions from a caller-built URL as a Deferred.
 */
package api.service

import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList
import kotlinx.coroutines.Deferred

import retrofit2.http.GET
import retrofit2.http.Url

interface HistoricalSessionsApi {

    @GET
    fun fetchHistoricalSessions(
        @Url url: String
    ): Deferred<HistoricalSessionsList>
}
