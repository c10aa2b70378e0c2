/*
 * Retrofit GET endpoints that load calendar booking types and calendar data. Each call takes the
 * full URL, which overrides Retrofit's base URL.
 */
package booking.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.booking.CalendarData
import com.zalnerix.common.entities.api.booking.calendarbookingtype.CalendarBookingTypes
import retrofit2.http.GET
import retrofit2.http.Url

interface CalendarService {

    @GET
    fun getCalendarBookingTypes(@Url urlToGetData: String): Deferred<CalendarBookingTypes>

    @GET
    fun getCalendar(@Url urlToGetData: String): Deferred<CalendarData>
}
