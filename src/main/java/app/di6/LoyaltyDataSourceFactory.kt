/*
 * Koin definition lambda that creates a LoyaltyDataSource from the scope's Context, LoyaltyApi and
 * LoginRepository, in constructor order, ignoring injection parameters.
 */
package app.di6

import android.content.Context
import app.api.loyalty.LoyaltyApi
import app.loyalty.LoyaltyDataSource
import app.repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LoyaltyDataSourceFactory = { scope: Scope, _: ParametersHolder ->
    LoyaltyDataSource(
        scope.get<Context>(),
        scope.get<LoyaltyApi>(),
        scope.get<LoginRepository>()
    )
}
