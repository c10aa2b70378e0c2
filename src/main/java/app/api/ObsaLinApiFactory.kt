package app.api

import api.routine.RoutineApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates RoutineApi from the scope's Retrofit, inheriting its base URL, converters and
 * client.
 */
val ObsaLinApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(RoutineApi::class.java)
}
