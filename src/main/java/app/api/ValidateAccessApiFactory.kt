package app.api

import booking.api.PostResponseService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * PostResponseService is created on the Retrofit from the scope, with its client and base URL.
 */
val ValidateAccessApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(PostResponseService::class.java)
}
