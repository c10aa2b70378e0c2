/*
 * Koin factory that resolves Retrofit from the scope and creates the QuestionnaireApi proxy with
 * it. The params argument goes unused.
 */
package app.api

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import questionnaire.QuestionnaireApi
import retrofit2.Retrofit

internal object QuestionnaireApiFactory : Lambda<QuestionnaireApi>(2), Function2<Scope, ParametersHolder, QuestionnaireApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): QuestionnaireApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(QuestionnaireApi::class.java) }
}
