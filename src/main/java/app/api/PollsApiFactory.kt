/*
 * Koin definition that resolves Retrofit from the calling scope and returns the PollsApi proxy
 * that Retrofit generates.
 */
package app.api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.polls.api.PollsApi
import retrofit2.Retrofit
import retrofit2.create

internal object PollsApiFactory : Function2<Scope, ParametersHolder, PollsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PollsApi =
        scope.get<Retrofit>()
            .create<PollsApi>()
}
