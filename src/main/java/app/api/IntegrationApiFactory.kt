package app.api

import api.IntegrationApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

/**
 * Builds the IntegrationApi proxy from the Retrofit instance this scope provides.
 */
internal object IntegrationApiFactory : Function2<Scope, ParametersHolder, IntegrationApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): IntegrationApi =
        p1.get<Retrofit>()
            .create<IntegrationApi>()
}
