/*
 * Koin factory that resolves the Retrofit instance from its scope and returns a generated
 * AddOrReplaceApi proxy. The params argument is ignored.
 */
package app.api

import api.service.AddOrReplaceApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AddOrReplaceApiFactory : Lambda<AddOrReplaceApi>(2), Function2<Scope, ParametersHolder, AddOrReplaceApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): AddOrReplaceApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(AddOrReplaceApi::class.java) }
}
