/*
 * Retrofit DELETE to a caller-supplied URL, returning a bodiless Response.
 */
package app.network

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Url

interface ResourceApi {
    @DELETE
    fun deleteResource(@Url url: String): Deferred<Response<Unit>>
}
