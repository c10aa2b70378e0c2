/*
 * Retrofit PUT of a permission-check body to a caller-given URL, returning a bodiless Response
 * whose status the caller inspects.
 */
package app.network

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.settings.CheckPropertyPermission
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface PropertyPermissionApi {
    @PUT
    fun updatePropertyPermission(
        @Url url: String,
        @Body body: CheckPropertyPermission
    ): Deferred<Response<Unit>>
}
