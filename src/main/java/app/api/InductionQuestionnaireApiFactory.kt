package app.api

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import questionnaire.FormApi
import retrofit2.Retrofit

/**
 * Builds the FormApi proxy from the Retrofit instance resolved in this Koin
 * scope.
 */
internal object InductionQuestionnaireApiFactory : Lambda<FormApi>(2), Function2<Scope, ParametersHolder, FormApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): FormApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(FormApi::class.java)
    }
}
