package app.api

import app.home.api.AssistantProgressDataApi
import gy.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * AssistantProgressDataApi is created on the scope's Retrofit, with its client and base URL.
 */
val AssistantProgressDataApiFactory = { scope: Scope, it: a_2 ->
    val instance: Retrofit = scope.get()
    instance.create(AssistantProgressDataApi::class.java)
}
