package api.account

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit interface bound in app.api.ApiModule: the member asks for a copy of their data, which
 * the center sends by e-mail.
 */
interface DataDownloadSettingsApi {

    @POST
    fun requestDataDownload(@Url url: String): Deferred<Response<Unit>>
}
