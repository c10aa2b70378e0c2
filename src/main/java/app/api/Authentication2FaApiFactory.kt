package app.api

import network.auth.AuthApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

/**
 * Koin definition that builds AuthApi from the Retrofit instance resolved in this
 * scope.
 */
internal object Authentication2FaApiFactory : Function2<Scope, ParametersHolder, AuthApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthApi =
        scope.get<Retrofit>()
            .create<AuthApi>()
}
