package remote

import com.zalnerix.common.entities.api.onboarding.GetSheduleTaskService
import com.zalnerix.common.entities.api.services.CancelBookedRequest
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Retrofit interface bound in app.api.ApiModule: a booked service (a task scheduled with a
 * professional) and its cancellation, for app.repository.TaskServiceRepository.
 */
interface TaskServiceApi {

    @GET
    fun getBookedService(@Url url: String): Deferred<GetSheduleTaskService>

    @PUT
    fun cancelBookedService(@Url url: String, @Body request: CancelBookedRequest): Deferred<Response<Unit>>
}
