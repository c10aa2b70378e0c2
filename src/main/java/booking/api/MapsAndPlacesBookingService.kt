package booking.api

import bx.k0_2
import com.zalnerix.common.entities.api.booking.maps.MapsAndPlacesBookingDto
import retrofit2.http.GET
import retrofit2.http.Url

interface MapsAndPlacesBookingService {
    /**
     * The caller supplies the complete address; no path is fixed here.
     */
    @GET
    fun getMapsAndPlacesBooking(
        @Url urlToGetData: String
    ): k0_2<MapsAndPlacesBookingDto>
}
