/*
 * Retrofit endpoint that GETs the custom app configuration from a full URL given per call and
 * returns it as a deferred response.
 */
package customapp

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.customapp.CustomAppDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface CustomAppApi {

    @GET
    fun fetchCustomApp(@Url url: String): Deferred<Response<CustomAppDto>>
}
