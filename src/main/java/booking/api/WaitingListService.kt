/*
 * Retrofit endpoints to add or update a waiting-list entry and to delete one, each at a URL given
 * on each call.
 */
package booking.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.booking.AddOrUpdateWaitingListParams
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Url

interface WaitingListService {
    /**
     * Returning Response<Unit> lets the caller check the HTTP status code and headers; no body is
     * parsed.
     */
    @POST
    fun addOrUpdateWaitingList(
        @Url urlToGetData: String,
        @Body addOrUpdateWaitingListParams: AddOrUpdateWaitingListParams
    ): Deferred<Response<Unit>>

    @DELETE
    fun deleteWaitingList(
        @Url urlToGetData: String
    ): Deferred<Response<Unit>>
}
