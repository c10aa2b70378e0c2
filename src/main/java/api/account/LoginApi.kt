/*
 * Three ways to sign in, each a POST to a URL the caller builds: with credentials, with a saved
 * token or with a magic link.
 */
package api.account

import com.zalnerix.common.entities.api.MagicLinkLoginDto
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.common.entities.api.login.LoginParams
import com.zalnerix.common.entities.api.login.TokenLoginParams
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Every way of signing in answers a List of Account, so one sign-in can return more than one
 * account.
 */
interface LoginApi {

    @POST
    fun login(@Url url: String, @Body params: LoginParams): Deferred<List<Account>>

    @POST
    fun loginWithToken(@Url url: String, @Body params: TokenLoginParams): Deferred<List<Account>>

    @POST
    fun loginWithMagicLink(@Url url: String, @Body params: MagicLinkLoginDto): Deferred<List<Account>>
}
