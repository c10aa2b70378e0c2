package app.api

import api.account.LoginApi
import gy.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates LoginApi from the scope's Retrofit, inheriting its base URL, converters and client.
 */
val LoginApiFactory = { scope: Scope, it: a_2 ->
    val instance: Retrofit = scope.get()
    instance.create(LoginApi::class.java)
}
