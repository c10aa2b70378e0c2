package app.api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.HealthGroupPermissionApi
import retrofit2.Retrofit
import retrofit2.create

/**
 * Builds HealthGroupPermissionApi from the scope's Retrofit, so it shares its base URL and client.
 */
internal object HealthGroupPermissionApiFactory :
    Function2<Scope, ParametersHolder, HealthGroupPermissionApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): HealthGroupPermissionApi =
        p1.get<Retrofit>()
            .create<HealthGroupPermissionApi>()
}
