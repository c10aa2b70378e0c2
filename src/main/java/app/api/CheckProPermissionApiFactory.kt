package app.api

import app.network.PropertyPermissionApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

/**
 * Koin definition that builds PropertyPermissionApi from the Retrofit instance resolved in this
 * scope.
 */
internal object CheckProPermissionApiFactory : Function2<Scope, ParametersHolder, PropertyPermissionApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PropertyPermissionApi =
        scope.get<Retrofit>()
            .create<PropertyPermissionApi>()
}
