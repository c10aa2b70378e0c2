/*
 * Builds a ChangePasswordApi proxy on the scope's Retrofit, reusing its client, converters and
 * base URL.
 */
package app.api

import api.account.ChangePasswordApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val ChangePasswordApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(ChangePasswordApi::class.java)
}
