/*
 * Koin definition that asks the scope for Retrofit and returns the LoyaltyApi implementation that
 * Retrofit creates from the interface.
 */
package app.api

import app.api.loyalty.LoyaltyApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

internal object LoyaltyApiFactory : Function2<Scope, ParametersHolder, LoyaltyApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoyaltyApi =
        scope.get<Retrofit>()
            .create<LoyaltyApi>()
}
