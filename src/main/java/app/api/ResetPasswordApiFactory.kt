/*
 * Koin factory that turns the scope's Retrofit instance into a ResetPasswordApi proxy. The passed
 * parameters are ignored.
 */
package app.api

import kotlin.jvm.internal.Lambda
import api.ResetPasswordApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ResetPasswordApiFactory : Lambda<ResetPasswordApi>(2), Function2<Scope, ParametersHolder, ResetPasswordApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): ResetPasswordApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(ResetPasswordApi::class.java) }
}
