package app.api

import api.QrCodeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates QrCodeApi from the scope's Retrofit, inheriting its base URL, converters and client.
 */
val QrCodeApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(QrCodeApi::class.java)
}
