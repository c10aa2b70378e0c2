/*
 * Declares the Retrofit calls for service categories, services by category, schedules, booking and
 * cancellation. Every method takes the full request URL through @Url, so callers build each path.
 * Each returns a Deferred, which needs a matching call adapter on the Retrofit instance.
 */
package app.services.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.services.BookServiceRequest
import com.zalnerix.common.entities.api.services.CancelBookedRequest
import com.zalnerix.common.entities.api.services.CategoryServiceDto
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.api.services.ServiceScheduleListDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface ServicesApi {

    @GET
    fun getCategories(
        @Url url: String
    ): Deferred<List<CategoryServiceDto>>

    @GET
    fun getServicesByCategory(
        @Url url: String
    ): Deferred<List<ServiceIntoCategoryDto>>

    @GET
    fun getServiceSchedule(@Url url: String): Deferred<ServiceScheduleListDto>

    /**
     * Response<Unit> exposes the HTTP status, since no body is decoded.
     */
    @POST
    fun bookService(
        @Url url: String,
        @Body request: BookServiceRequest
    ): Deferred<Response<Unit>>

    @PUT
    fun cancelBooking(
        @Url url: String,
        @Body request: CancelBookedRequest
    ): Deferred<Response<Unit>>
}
