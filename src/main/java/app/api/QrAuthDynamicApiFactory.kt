package app.api

import api.qr.QrDynamicService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

/**
 * Builds the QrDynamicService proxy from the Retrofit instance this scope provides.
 */
internal object QrAuthDynamicApiFactory : Function2<Scope, ParametersHolder, QrDynamicService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QrDynamicService =
        scope.get<Retrofit>()
            .create<QrDynamicService>()
}
