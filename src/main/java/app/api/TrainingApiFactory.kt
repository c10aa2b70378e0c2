package app.api

import api.service.TrainingApi
import gy.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates TrainingApi from the scope's Retrofit, inheriting its base URL, converters and client.
 */
val TrainingApiFactory = { scope: Scope, it: a_2 ->
    val instance: Retrofit = scope.get()
    instance.create(TrainingApi::class.java)
}
