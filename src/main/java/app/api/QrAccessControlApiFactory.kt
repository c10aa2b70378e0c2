package app.api

import api.qr.QrAccessControlApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

/**
 * Koin definition that builds QrAccessControlApi from the Retrofit instance resolved in this
 * scope.
 */
internal object QrAccessControlApiFactory : Function2<Scope, ParametersHolder, QrAccessControlApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): QrAccessControlApi =
        p1.get<Retrofit>()
            .create<QrAccessControlApi>()
}
