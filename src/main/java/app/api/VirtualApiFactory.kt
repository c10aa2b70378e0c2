package app.api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.VirtualApi
import retrofit2.Retrofit
import retrofit2.create

/**
 * Builds the VirtualApi proxy from the Retrofit instance this scope provides.
 */
internal object VirtualApiFactory : Function2<Scope, ParametersHolder, VirtualApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): VirtualApi =
        p1.get<Retrofit>()
            .create<VirtualApi>()
}
