/*
 * Retrofit GET that loads the maps and places booking data as a DTO from a URL the caller
 * supplies.
 */
package booking.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.booking.maps.MapsAndPlacesBookingDto
import retrofit2.http.GET
import retrofit2.http.Url

interface MapsAndPlacesBookingService {
    @GET
    fun getMapsAndPlacesBooking(
        @Url urlToGetData: String
    ): Deferred<MapsAndPlacesBookingDto>
}
