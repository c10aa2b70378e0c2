package booking.api

import bx.k0_2
import com.zalnerix.common.entities.api.booking.CalendarData
import com.zalnerix.common.entities.api.booking.calendarbookingtype.CalendarBookingTypes
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Both GETs take their address from the caller rather than a fixed path.
 */
interface CalendarService {

    @GET
    fun getCalendarBookingTypes(@Url urlToGetData: String): k0_2<CalendarBookingTypes>

    @GET
    fun getCalendar(@Url urlToGetData: String): k0_2<CalendarData>
}
