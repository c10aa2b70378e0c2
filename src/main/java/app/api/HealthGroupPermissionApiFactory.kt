/*
 * Koin definition that returns a HealthGroupPermissionApi proxy. The proxy is built by the
 * Retrofit instance the calling scope resolves, so it shares that instance's client and
 * converters.
 */
package app.api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.HealthGroupPermissionApi
import retrofit2.Retrofit
import retrofit2.create

internal object HealthGroupPermissionApiFactory :
    Function2<Scope, ParametersHolder, HealthGroupPermissionApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HealthGroupPermissionApi =
        scope.get<Retrofit>()
            .create<HealthGroupPermissionApi>()
}
