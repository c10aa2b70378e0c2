/*
 * Retrofit DELETE of a booking at a URL the caller builds; the response body is discarded.
 */
package booking.api

import kotlinx.coroutines.Deferred
import retrofit2.http.DELETE
import retrofit2.http.Url

interface DeleteBookingService {
    @DELETE
    fun deleteBooking(
        @Url urlToGetData: String
    ): Deferred<Unit>
}
