package app.api

import booking.api.CreateBookingService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * CreateBookingService is created on the Retrofit from the scope, with its client and base URL.
 */
val BookActivityApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(CreateBookingService::class.java)
}
