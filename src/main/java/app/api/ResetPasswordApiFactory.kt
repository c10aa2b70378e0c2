package app.api

import kotlin.jvm.internal.Lambda
import login.ResetPasswordApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds the ResetPasswordApi proxy from the Retrofit instance resolved in this Koin scope.
 */
internal object ResetPasswordApiFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(ResetPasswordApi::class.java) }
}
