package app.api

import booking.api.ReservationHistoryApi
import gy.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates ReservationHistoryApi from the scope's Retrofit, inheriting its base URL and client.
 */
val ReservationHistoryApiFactory = { scope: Scope, it: a_2 ->
    val instance: Retrofit = scope.get()
    instance.create(ReservationHistoryApi::class.java)
}
