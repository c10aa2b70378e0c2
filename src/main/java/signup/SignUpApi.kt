/*
 * Sign-up endpoints for SignUpRepository, each returning a Deferred that it awaits. Every method
 * takes its full address through @Url, so the base address and path are joined by the caller.
 */
package signup

import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.RegisterResponse
import com.zalnerix.common.entities.api.register.centers.CentersToRegister
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit interface bound in app.api.ApiModule: the sign-up calls of SignUpRepository.
 */
interface SignUpApi {

    /**
     * The centers that take sign-ups, read from the given address.
     */
    @GET
    fun getCentersToRegister(@Url url: String): Deferred<CentersToRegister>

    /**
     * The body is the map the repository builds, with its email and language keys.
     */
    @POST
    fun validateEmail(@Url url: String, @Body params: Map<String, String>): Deferred<Unit>

    @POST
    fun sendNewEmail(@Url url: String): Deferred<Unit>

    /**
     * The center's public token travels in the publicToken header, and the member data in the
     * body.
     */
    @POST
    fun register(@Url url: String, @Header("publicToken") publicToken: String, @Body registerData: RegisterData): Deferred<RegisterResponse>
}
