/*
 * Koin definition that resolves Retrofit from the calling scope and returns the AdsApi proxy that
 * Retrofit generates.
 */
package app.api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import api.AdsApi
import retrofit2.Retrofit
import retrofit2.create

internal object AdsApiFactory : Function2<Scope, ParametersHolder, AdsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdsApi =
        scope.get<Retrofit>()
            .create<AdsApi>()
}
