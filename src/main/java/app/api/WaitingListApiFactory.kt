package app.api

import booking.api.WaitingListApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates WaitingListApi from the scope's Retrofit, inheriting its base URL, converters and
 * client.
 */
val WaitingListApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(WaitingListApi::class.java)
}
