package app.api

import app.network.CheckProPermissionApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

/**
 * Koin definition that builds CheckProPermissionApi from the Retrofit instance resolved in this
 * scope.
 */
internal object CheckProPermissionApiFactory : Function2<Scope, ParametersHolder, CheckProPermissionApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CheckProPermissionApi =
        p1.get<Retrofit>()
            .create<CheckProPermissionApi>()
}
