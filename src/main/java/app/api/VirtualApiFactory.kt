/*
 * Koin definition that resolves Retrofit from the calling scope and returns the VirtualApi proxy
 * that Retrofit generates.
 */
package app.api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.VirtualApi
import retrofit2.Retrofit
import retrofit2.create

internal object VirtualApiFactory : Function2<Scope, ParametersHolder, VirtualApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VirtualApi =
        scope.get<Retrofit>()
            .create<VirtualApi>()
}
