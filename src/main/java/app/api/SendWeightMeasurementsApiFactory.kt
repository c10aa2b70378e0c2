/*
 * Koin definition that returns a SendWeightMeasurementsApi proxy, built by the Retrofit instance
 * the calling scope resolves, so it uses that instance's client and base URL.
 */
package app.api

import health.SendWeightMeasurementsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

internal object SendWeightMeasurementsApiFactory :
    Function2<Scope, ParametersHolder, SendWeightMeasurementsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SendWeightMeasurementsApi =
        scope.get<Retrofit>()
            .create<SendWeightMeasurementsApi>()
}
