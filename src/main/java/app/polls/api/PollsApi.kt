/*
 * Retrofit calls that answer, skip and find active polls and change whether the member wants them.
 */
package app.polls.api

import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.ParamsChangeWantPolls
import com.zalnerix.common.entities.api.polls.PollDataItem
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface PollsApi {

    @POST
    fun answerPoll(@Url url: String, @Body poll: ParamsAnswerPoll): Deferred<Unit>

    @PUT
    fun changeWantPolls(@Url url: String, @Body params: ParamsChangeWantPolls): Deferred<Unit>

    @GET
    fun searchPollActive(@Url url: String): Deferred<List<PollDataItem>>

    @POST
    fun skipPoll(@Url url: String): Deferred<Unit>
}
