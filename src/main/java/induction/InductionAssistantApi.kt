/*
 * Each method takes a full URL through @Url, so callers build the endpoints. Through
 * ResultCallAdapterFactory, the reads fail with HttpException on a non-2xx code, while the posts
 * return the whole Response, whatever its code.
 */
package induction

import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import com.zalnerix.common.entities.api.onboarding.BookAppointmentRequest
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit interface bound in app.api.ApiModule: the induction assistant's task list and its
 * appointments.
 */
interface InductionAssistantApi {

    @GET
    fun getActions(@Url url: String): Deferred<OnBoardingTaskList>

    @POST
    fun bookAppointment(
        @Url url: String,
        @Body body: BookAppointmentRequest
    ): Deferred<Response<Unit>>

    @GET
    fun getBookingsCalendar(@Url url: String): Deferred<ArrayList<BookingData>>

    /**
     * Returns the same BookingData list type as the bookings calendar.
     */
    @GET
    fun getStaffAssignment(@Url url: String): Deferred<ArrayList<BookingData>>

    /**
     * Booking a group task and cancelling send the same request body as bookAppointment.
     */
    @POST
    fun bookGroupTask(@Url url: String, @Body body: BookAppointmentRequest): Deferred<Response<Unit>>

    @POST
    fun cancelAppointment(@Url url: String, @Body body: BookAppointmentRequest): Deferred<Response<Unit>>
}
