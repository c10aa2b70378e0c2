/*
 * Koin definition that asks the scope for Retrofit and returns the ServicesApi implementation that
 * Retrofit creates from the interface.
 */
package app.api

import app.services.api.ServicesApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

internal object ServicesApiFactory : Function2<Scope, ParametersHolder, ServicesApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServicesApi =
        scope.get<Retrofit>()
            .create<ServicesApi>()
}
