package app.api

import api.QrCodeApi
import gy.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates QrCodeApi from the scope's Retrofit, inheriting its base URL, converters and client.
 */
val QrCodeApiFactory = { scope: Scope, it: a_2 ->
    val instance: Retrofit = scope.get()
    instance.create(QrCodeApi::class.java)
}
