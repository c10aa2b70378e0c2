package app.api

import booking.api.BookActivityApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * BookActivityApi is created on the Retrofit from the scope, with its client and base URL.
 */
val BookActivityApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(BookActivityApi::class.java)
}
