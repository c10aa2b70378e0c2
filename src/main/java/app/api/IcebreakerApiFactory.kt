/*
 * Koin definition that asks the scope for Retrofit and returns the IcebreakerApi implementation
 * that Retrofit creates from the interface.
 */
package app.api

import api.IcebreakerApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

internal object IcebreakerApiFactory : Function2<Scope, ParametersHolder, IcebreakerApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IcebreakerApi =
        scope.get<Retrofit>()
            .create<IcebreakerApi>()
}
