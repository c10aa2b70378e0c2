/*
 * Koin definition that asks the scope for Retrofit and returns the RegisterTokenApi implementation
 * that Retrofit creates from that interface.
 */
package app.api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import api.RegisterTokenApi
import retrofit2.Retrofit
import retrofit2.create

internal object RegisterTokenApiFactory : Function2<Scope, ParametersHolder, RegisterTokenApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RegisterTokenApi =
        scope.get<Retrofit>()
            .create<RegisterTokenApi>()
}
