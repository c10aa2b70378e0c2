package app.api

import booking.api.WaitingListService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates WaitingListService from the scope's Retrofit, inheriting its base URL, converters and
 * client.
 */
val WaitingListApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(WaitingListService::class.java)
}
