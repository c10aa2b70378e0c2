package app.api

import booking.api.AssignFavoriteActivitiesService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * AssignFavoriteActivitiesService is created on the scope's Retrofit, with its client and base URL.
 */
val AssignFavoriteActivitiesApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(AssignFavoriteActivitiesService::class.java)
}
