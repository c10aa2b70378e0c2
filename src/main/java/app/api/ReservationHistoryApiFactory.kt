/*
 * Creates ReservationHistoryApi from the scope's Retrofit, inheriting its base URL, converters and
 * client.
 */
package app.api

import booking.api.ReservationHistoryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val ReservationHistoryApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(ReservationHistoryApi::class.java)
}
