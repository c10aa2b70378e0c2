/*
 * Koin definition lambda that creates a ClubDataSource from the scope's Context and WalletApi;
 * injection parameters are ignored.
 */
package app.di6

import android.content.Context
import app.wallet.api.WalletApi
import app.club.ClubDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ClubDataSourceFactory = { scope: Scope, _: ParametersHolder ->
    ClubDataSource(
        scope.get<Context>(),
        scope.get<WalletApi>()
    )
}
