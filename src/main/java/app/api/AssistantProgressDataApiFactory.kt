package app.api

import app.home.api.AssistantProgressService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * AssistantProgressService is created on the scope's Retrofit, with its client and base URL.
 */
val AssistantProgressDataApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(AssistantProgressService::class.java)
}
