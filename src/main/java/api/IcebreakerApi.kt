/*
 * Icebreaker endpoints: read its data, send it back edited, or postpone the set-up. Each call
 * returns a Response for the caller to check.
 */
package api

import com.zalnerix.common.entities.api.icebreaker.IcebreakerDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface IcebreakerApi {

    @POST
    fun configLater(@Url url: String): Deferred<Response<Unit>>

    @GET
    fun getIcebreakerData(@Url url: String): Deferred<Response<IcebreakerDto>>

    /**
     * The body is the same DTO type that the GET call returns.
     */
    @PUT
    fun updateIcebreaker(@Url url: String, @Body updateModel: IcebreakerDto): Deferred<Response<Unit>>
}
