/*
 * Declares a Retrofit call that fetches a BasicValue from a caller-supplied URL.
 */
package api

import com.zalnerix.common.entities.api.BasicValue
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface BasicValueApi {

    @GET
    fun getBasicValue(@Url url: String): Deferred<BasicValue>

}
