/*
 * Koin factory that resolves Retrofit from its scope and returns a DietApi proxy. The passed
 * parameters are not used.
 */
package app.api

import diet.DietApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object DietApiFactory : Lambda<DietApi>(2), Function2<Scope, ParametersHolder, DietApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): DietApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(DietApi::class.java) }
}
