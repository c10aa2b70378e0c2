/*
 * Koin factory that builds the HistoricalSessionsApi proxy from the Retrofit instance resolved in
 * this Koin scope. It does not read params.
 */
package app.api

import api.service.HistoricalSessionsApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object HistoricalSessionsApiFactory : Lambda<HistoricalSessionsApi>(2), Function2<Scope, ParametersHolder, HistoricalSessionsApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): HistoricalSessionsApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(HistoricalSessionsApi::class.java) }
}
