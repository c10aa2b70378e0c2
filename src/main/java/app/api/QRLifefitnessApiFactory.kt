/*
 * Koin definition that asks the scope for Retrofit and returns the QRLifefitnessApi implementation
 * that Retrofit creates from that interface.
 */
package app.api

import api.QRLifefitnessApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

internal object QRLifefitnessApiFactory : Function2<Scope, ParametersHolder, QRLifefitnessApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QRLifefitnessApi =
        scope.get<Retrofit>()
            .create<QRLifefitnessApi>()
}
