package app.api

import booking.api.FavoriteActivitiesService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * FavoriteActivitiesService is created on the Retrofit from the scope, with its client and base URL.
 */
val FavoriteActivitiesApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(FavoriteActivitiesService::class.java)
}
