package app.api

import booking.api.FavoriteActivitiesApi
import gy.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * FavoriteActivitiesApi is created on the Retrofit from the scope, with its client and base URL.
 */
val FavoriteActivitiesApiFactory = { scope: Scope, it: a_2 ->
    val instance: Retrofit = scope.get()
    instance.create(FavoriteActivitiesApi::class.java)
}
