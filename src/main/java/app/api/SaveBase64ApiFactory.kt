/*
 * Koin definition that asks the scope for Retrofit and returns the SaveBase64Api implementation
 * that Retrofit creates from the interface.
 */
package app.api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import torviren.api.SaveBase64Api
import retrofit2.Retrofit
import retrofit2.create

internal object SaveBase64ApiFactory : Function2<Scope, ParametersHolder, SaveBase64Api> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveBase64Api =
        scope.get<Retrofit>()
            .create<SaveBase64Api>()
}
