/*
 * LoginApi is created on the scope's Retrofit, with that instance's client, converters and base
 * URL.
 */
package app.api

import api.account.LoginApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val LoginApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(LoginApi::class.java)
}
