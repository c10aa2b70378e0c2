/*
 * Koin factory that creates an InductionAssistantApi proxy from the scope's Retrofit instance. It
 * does not read the passed parameters.
 */
package app.api

import induction.InductionAssistantApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object BraveVanApiFactory : Lambda<InductionAssistantApi>(2), Function2<Scope, ParametersHolder, InductionAssistantApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): InductionAssistantApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(InductionAssistantApi::class.java) }
}
