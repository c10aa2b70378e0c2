/*
 * Koin definition that asks the scope for Retrofit and returns the HealthTestApi implementation
 * that Retrofit creates from the interface.
 */
package app.api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.HealthTestApi
import retrofit2.Retrofit
import retrofit2.create

internal object HealthTestApiFactory : Function2<Scope, ParametersHolder, HealthTestApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HealthTestApi =
        scope.get<Retrofit>()
            .create<HealthTestApi>()
}
