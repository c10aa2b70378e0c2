/*
 * Koin factory that resolves Retrofit from this Koin scope and returns a
 * TemporaryChangePasswordApi proxy built from it. It does not use params.
 */
package app.api

import kotlin.jvm.internal.Lambda
import login.TemporaryChangePasswordApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object TemporaryPasswordApiFactory : Lambda<TemporaryChangePasswordApi>(2), Function2<Scope, ParametersHolder, TemporaryChangePasswordApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): TemporaryChangePasswordApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(TemporaryChangePasswordApi::class.java) }
}
