package app.api

import booking.api.DeleteFavoriteActivitiesApi
import gy.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates DeleteFavoriteActivitiesApi from the scope's Retrofit, inheriting its base URL and
 * client.
 */
val DeleteFavoriteActivitiesApiFactory = { scope: Scope, it: a_2 ->
    val instance: Retrofit = scope.get()
    instance.create(DeleteFavoriteActivitiesApi::class.java)
}
