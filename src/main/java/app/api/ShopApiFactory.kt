/*
 * ShopApi is created on the scope's Retrofit, sharing its base URL, converters and client.
 */
package app.api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import shop.api.ShopApi

val ShopApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(ShopApi::class.java)
}
