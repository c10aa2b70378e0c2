/*
 * JsonBookingService is created on the scope's Retrofit, so its calls use that client and base
 * URL.
 */
package app.api

import booking.api.JsonBookingService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val DeleteBookingApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(JsonBookingService::class.java)
}
