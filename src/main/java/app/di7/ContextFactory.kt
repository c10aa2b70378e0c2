/*
 * Builds LoginPreferences from the Context that the given Koin scope resolves, ignoring any passed
 * parameters.
 */
package app.di7

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.LoginPreferences

object ContextFactory : Function2<Scope, ParametersHolder, LoginPreferences> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): LoginPreferences =
        LoginPreferences(scope.get<Context>())
}
