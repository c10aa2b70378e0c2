/*
 * ChatApi is created on the scope's Retrofit, sharing its client and base URL.
 */
package app.api

import api.ChatApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val ChatApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(ChatApi::class.java)
}
