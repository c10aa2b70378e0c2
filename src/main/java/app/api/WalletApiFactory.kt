/*
 * Koin definition that resolves Retrofit from the calling scope and returns the WalletApi proxy
 * that Retrofit generates.
 */
package app.api

import app.wallet.api.WalletApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

internal object WalletApiFactory : Function2<Scope, ParametersHolder, WalletApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WalletApi =
        scope.get<Retrofit>()
            .create<WalletApi>()
}
