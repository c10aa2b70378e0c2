package app.api

import api.account.CheckNotificationApi
import gy.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates CheckNotificationApi from the scope's Retrofit, inheriting its base URL, converters and
 * client.
 */
val CheckNotificationApiFactory = { scope: Scope, it: a_2 ->
    val instance: Retrofit = scope.get()
    instance.create(CheckNotificationApi::class.java)
}
