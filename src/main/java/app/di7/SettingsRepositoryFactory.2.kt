package app.di7

import android.content.Context
import app.api.signup.SignUpApi
import app.repository.signup.SignUpRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a SignUpRepository from the scope's Context and SignUpApi; any passed parameters are
 * ignored.
 */
object SettingsRepositoryFactory : Function2<Scope, ParametersHolder, SignUpRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): SignUpRepository =
        SignUpRepository(
            context = scope.get<Context>(),
            signUpApi = scope.get<SignUpApi>()
        )
}
