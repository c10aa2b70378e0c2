/*
 * Builds a SignUpRepository from the Context and SignUpApi resolved from the given Koin scope; the
 * passed parameters are never read.
 */
package app.di7

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import signup.SignUpApi
import signup.SignUpRepository

object SignUpRepositoryFactory : Function2<Scope, ParametersHolder, SignUpRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): SignUpRepository =
        SignUpRepository(
            context = scope.get<Context>(),
            signUpApi = scope.get<SignUpApi>()
        )
}
