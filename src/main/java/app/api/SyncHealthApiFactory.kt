/*
 * Koin definition that asks the scope for Retrofit and returns the SyncHealthApi implementation
 * that Retrofit creates from the interface.
 */
package app.api

import health.SyncHealthApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

internal object SyncHealthApiFactory : Function2<Scope, ParametersHolder, SyncHealthApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SyncHealthApi =
        scope.get<Retrofit>()
            .create<SyncHealthApi>()
}
