package app.api

import app.api.qr.QrApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates QrApi from the scope's Retrofit, inheriting its base URL, converters and client.
 */
val QrCodeApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(QrApi::class.java)
}
