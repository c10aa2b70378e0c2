/*
 * Koin factory that builds the CentersApi proxy from the Retrofit instance resolved in this scope.
 * It ignores params.
 */
package app.api

import kotlin.jvm.internal.Lambda
import login.CentersApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CentersApiFactory : Lambda<CentersApi>(2), Function2<Scope, ParametersHolder, CentersApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): CentersApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(CentersApi::class.java) }
}
