package app.api

import booking.api.AssignFavoriteActivitiesApi
import gy.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * AssignFavoriteActivitiesApi is created on the scope's Retrofit, with its client and base URL.
 */
val AssignFavoriteActivitiesApiFactory = { scope: Scope, it: a_2 ->
    val instance: Retrofit = scope.get()
    instance.create(AssignFavoriteActivitiesApi::class.java)
}
