package app.api

import app.home.api.CurrentWeightApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates CurrentWeightApi from the scope's Retrofit, inheriting its base URL, converters and
 * client.
 */
val CurrentWeightApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(CurrentWeightApi::class.java)
}
