/*
 * A single POST whose headers come in with each call through @HeaderMap, with the new Password as
 * its body.
 */
package api.account

import com.zalnerix.common.entities.api.Password
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/** Replaces the member's (temporary) password. */
interface ChangePasswordApi {

    /**
     * The caller picks both the URL and the headers.
     */
    @POST
    fun post(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: Password): Deferred<Unit>
}
