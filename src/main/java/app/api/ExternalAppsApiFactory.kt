/*
 * Koin definition that asks the scope for Retrofit and returns the ExternalAppsApi implementation
 * that Retrofit creates from the interface.
 */
package app.api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.ExternalAppsApi
import retrofit2.Retrofit
import retrofit2.create

internal object ExternalAppsApiFactory : Function2<Scope, ParametersHolder, ExternalAppsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExternalAppsApi =
        scope.get<Retrofit>()
            .create<ExternalAppsApi>()
}
