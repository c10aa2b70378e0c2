package api.account

import com.zalnerix.common.entities.api.register.Terms
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

/** Saves the member's answers to the legal terms (LOPD and biometric consent). */
interface AcceptLopdApi {

    @PUT
    fun acceptLopd(@Url url: String, @Body terms: Terms): Deferred<Unit>
}
