/*
 * Koin definition that resolves Retrofit from the calling scope and returns the SignUpApi proxy
 * that Retrofit generates.
 */
package app.api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create
import signup.SignUpApi

internal object SignUpApiFactory : Function2<Scope, ParametersHolder, SignUpApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignUpApi =
        scope.get<Retrofit>()
            .create<SignUpApi>()
}
