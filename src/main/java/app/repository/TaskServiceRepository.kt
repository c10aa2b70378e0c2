/*
 * Fetches a booked service by its external id and cancels that booking, both over the members base
 * URL. Each result is wrapped in a Resource, and any thrown exception becomes a Resource.Failure.
 */
package app.repository

import android.content.Context
import remote.TaskServiceApi
import app.services.viewmodel.data.Resource
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.api.onboarding.GetSheduleTaskService
import com.zalnerix.common.entities.api.services.CancelBookedRequest
import extensions.getBaseUrl

/** A booked service (by its schedule id) and its cancellation, for the booked service's page. */
class TaskServiceRepository(
    private val context: Context,
    private val taskServiceApi: TaskServiceApi
) {
    /**
     * A null externalId is put into the URL as an empty string; any exception, including an HTTP
     * error, becomes Resource.Failure carrying it.
     */
    suspend fun fetchExternalActivity(externalId: String?, type: DiaryActivityActions): Resource<GetSheduleTaskService> =
        try {
            val url = context.getBaseUrl(R.string.url_base_members) +
                context.getString(R.string.endpoint_services_booked_service, externalId.orEmpty())
            Resource.Success(taskServiceApi.getBookedService(url).await())
        } catch (e: Exception) {
            Resource.Failure(e)
        }

    /** Cancels the booking of the service [externalId]; only a 200 answer counts. */
    suspend fun cancelBookedService(externalId: String, cancelServiceRequest: CancelBookedRequest): Resource<Any?> =
        try {
            val url = context.getBaseUrl(R.string.url_base_members) +
                context.getString(R.string.endpoint_services_cancel_service, externalId)
            val response = taskServiceApi.cancelBookedService(url, cancelServiceRequest).await()
            // Any status other than 200, even another 2xx such as 204, gives a Failure with no
            // exception; a success carries the code 200.
            if (response.code() == 200) Resource.Success(response.code()) else Resource.Failure()
        } catch (e: Exception) {
            Resource.Failure(e)
        }
}
