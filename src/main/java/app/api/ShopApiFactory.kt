package app.api

import gy.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import shop.api.ShopApi

/**
 * Builds ShopApi on the Retrofit resolved from the scope, so it shares that base URL and client.
 */
val ShopApiFactory = { scope: Scope, it: a_2 ->
    val instance: Retrofit = scope.get()
    instance.create(ShopApi::class.java)
}
