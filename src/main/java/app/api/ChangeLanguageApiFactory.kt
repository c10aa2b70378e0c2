/*
 * Creates LanguageApi from the scope's Retrofit, so its calls share that base URL, converters and
 * client.
 */
package app.api

import app.network.LanguageApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val ChangeLanguageApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(LanguageApi::class.java)
}
