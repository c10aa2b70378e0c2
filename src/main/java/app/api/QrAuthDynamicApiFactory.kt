package app.api

import api.qr.QrAuthDynamicApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

/**
 * Builds the QrAuthDynamicApi proxy from the Retrofit instance this scope provides.
 */
internal object QrAuthDynamicApiFactory : Function2<Scope, ParametersHolder, QrAuthDynamicApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): QrAuthDynamicApi =
        p1.get<Retrofit>()
            .create<QrAuthDynamicApi>()
}
