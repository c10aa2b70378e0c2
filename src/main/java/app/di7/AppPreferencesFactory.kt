/*
 * Builds AppPreferences from eleven container lookups, each typed by its constructor parameter. If
 * any one of those types has no binding, the whole construction fails.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.preferences.AppPreferences

object AppPreferencesFactory : Function2<Scope, ParametersHolder, AppPreferences> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): AppPreferences =
			AppPreferences(
					scope.get(),
					scope.get(),
					scope.get(),
					scope.get(),
					scope.get(),
					scope.get(),
					scope.get(),
					scope.get(),
					scope.get(),
					scope.get(),
					scope.get()
			)
}
