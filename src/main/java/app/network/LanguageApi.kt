/*
 * Retrofit calls to read and change language settings. Each takes its full endpoint URL and
 * headers from the caller and returns a Deferred.
 */
package app.network

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.ChangeLanguage
import com.zalnerix.common.entities.api.LanguageDataSettings
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Url

interface LanguageApi {

    @GET
    fun getLanguageSettings(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<ArrayList<LanguageDataSettings>>

    /**
     * The Response has no body, so the caller checks only the status code.
     */
    @PUT
    fun updateLanguage(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: ChangeLanguage
    ): Deferred<Response<Unit>>
}
