/*
 * CustomAppApi is built on the scope's Retrofit and inherits its base URL, converters and client.
 */
package app.api

import customapp.CustomAppApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val CustomAppApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(CustomAppApi::class.java)
}
