package app.api

import app.home.api.CurrentWeightApi
import gy.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates CurrentWeightApi from the scope's Retrofit, inheriting its base URL, converters and
 * client.
 */
val CurrentWeightApiFactory = { scope: Scope, it: a_2 ->
    val instance: Retrofit = scope.get()
    instance.create(CurrentWeightApi::class.java)
}
