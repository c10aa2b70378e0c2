/*
 * Retrofit endpoint that POSTs booking parameters as the request body to a URL given on each call,
 * and ignores the response body.
 */
package booking.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.booking.BookingParams
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface CreateBookingService {
    @POST
    fun createBooking(
        @Url urlToGetData: String,
        @Body params: BookingParams
    ): Deferred<Unit>
}
