/*
 * Retrofit POST of a JSONObject body to a URL given on each call; the converter configured on
 * Retrofit serializes it.
 */
package booking.api

import kotlinx.coroutines.Deferred
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface JsonBookingService {
    @POST
    fun postBookingJson(
        @Url urlToGetData: String,
        @Body body: JSONObject
    ): Deferred<Unit>
}
