/*
 * Koin definition that resolves Retrofit from the scope passed as p1 and returns the PartnerApi
 * proxy built from it.
 */
package app.api

import api.partner.PartnerApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

internal object PartnerApiFactory : Function2<Scope, ParametersHolder, PartnerApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PartnerApi =
        p1.get<Retrofit>()
            .create<PartnerApi>()
}
