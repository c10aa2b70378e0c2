/*
 * Retrofit POST with no body to a URL given on each call, wrapped in Response so callers can read
 * the status and headers.
 */
package booking.api

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Url

interface PostResponseService {
    @POST
    fun postForResponse(
        @Url urlToGetData: String
    ): Deferred<Response<Unit>>
}
