package remote

import com.zalnerix.common.entities.api.VirtualSection
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit interface bound in app.api.ApiModule: the center's on-demand video sections.
 */
interface VirtualApi {
    @GET
    fun getVirtualSections(@Url url: String): Deferred<List<VirtualSection>>

    /** Marks a virtual class as done by the member once its video was opened. */
    @POST
    fun validateVideo(@Url url: String): Deferred<retrofit2.Response<Unit>>
}
