package app.api

import app.network.ResourceApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * ResourceApi is created on the Retrofit from the scope, with its client and base URL.
 */
val DeleteAccountApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(ResourceApi::class.java)
}
