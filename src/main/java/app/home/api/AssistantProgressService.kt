/*
 * A Retrofit GET endpoint that fetches assistant progress from a full URL supplied by the caller,
 * returned as a Deferred.
 */
package app.home.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.home.AssistantProgressData
import retrofit2.http.GET
import retrofit2.http.Url

interface AssistantProgressService {
    @GET
    fun getAssistantProgress(@Url url: String): Deferred<AssistantProgressData>
}
