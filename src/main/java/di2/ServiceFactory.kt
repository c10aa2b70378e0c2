/*
 * Creates a RegisterTokenRepository for a Koin factory definition. Its context, API and two
 * preference dependencies all come from the scope by type, and the call parameters go unused.
 */
package di2

import app.repository.RegisterTokenRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

//for RegisterTokenRepository
internal object ServiceFactory : (Scope, ParametersHolder) -> RegisterTokenRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = RegisterTokenRepository(
        context = scope.get(),
        registerTokenApi = scope.get(),
        registerFirebasePreference = scope.get(),
        versionPreferences = scope.get()
    )
}
