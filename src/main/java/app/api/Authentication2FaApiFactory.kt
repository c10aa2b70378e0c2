package app.api

import network.auth.Authentication2FaApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

/**
 * Koin definition that builds Authentication2FaApi from the Retrofit instance resolved in this
 * scope.
 */
internal object Authentication2FaApiFactory : Function2<Scope, ParametersHolder, Authentication2FaApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Authentication2FaApi =
        p1.get<Retrofit>()
            .create<Authentication2FaApi>()
}
