/*
 * Creates LogoutApi from the scope's Retrofit, sharing its client, converters and base URL.
 */
package app.api

import api.account.LogoutApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val LogoutApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(LogoutApi::class.java)
}
