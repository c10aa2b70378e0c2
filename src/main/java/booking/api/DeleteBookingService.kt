package booking.api

import bx.k0_2
import retrofit2.http.DELETE
import retrofit2.http.Url

interface DeleteBookingService {
    /**
     * The caller supplies the complete address; this call sends no body.
     */
    @DELETE
    fun deleteBooking(
        @Url urlToGetData: String
    ): k0_2<Unit>
}
