package app.api

import api.MachineApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

/**
 * Builds the MachineApi proxy from the Retrofit instance this scope provides.
 */
internal object MachineApiFactory : Function2<Scope, ParametersHolder, MachineApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MachineApi =
        p1.get<Retrofit>()
            .create<MachineApi>()
}
