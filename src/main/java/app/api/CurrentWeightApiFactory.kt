package app.api

import app.home.api.CurrentWeightService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates CurrentWeightService from the scope's Retrofit, inheriting its base URL, converters and
 * client.
 */
val CurrentWeightApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(CurrentWeightService::class.java)
}
