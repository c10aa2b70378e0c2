package app.api

import api.qr.QrAuthService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

/**
 * Koin definition that builds QrAuthService from the Retrofit instance resolved in this
 * scope.
 */
internal object QrAccessControlApiFactory : Function2<Scope, ParametersHolder, QrAuthService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QrAuthService =
        scope.get<Retrofit>()
            .create<QrAuthService>()
}
