package app.api

import booking.api.DeleteBookingService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates DeleteBookingService from the scope's Retrofit, inheriting its base URL and
 * client.
 */
val DeleteFavoriteActivitiesApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(DeleteBookingService::class.java)
}
