package app.api

import api.service.TrainingApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates TrainingApi from the scope's Retrofit, inheriting its base URL, converters and client.
 */
val TrainingApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(TrainingApi::class.java)
}
