/*
 * Koin definition that asks the scope for Retrofit and returns the SettingsApi implementation that
 * Retrofit creates from the interface.
 */
package app.api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import api.account.SettingsApi
import retrofit2.Retrofit
import retrofit2.create

internal object SettingsApiFactory : Function2<Scope, ParametersHolder, SettingsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsApi =
        scope.get<Retrofit>()
            .create<SettingsApi>()
}
