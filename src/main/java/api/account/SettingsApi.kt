/*
 * Fetches SettingsData from the full URL that the caller passes.
 */
package api.account

import com.zalnerix.common.entities.api.SettingsData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface SettingsApi {

    @GET
    fun getSettings(@Url url: String): Deferred<SettingsData>
}
