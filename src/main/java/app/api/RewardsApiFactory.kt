/*
 * RewardsApi is created on the scope's Retrofit, reusing that instance's client, converters and
 * base URL.
 */
package app.api

import api.rewards.RewardsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val RewardsApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(RewardsApi::class.java)
}
