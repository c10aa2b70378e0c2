/*
 * Builds CenterPreferences from one dependency, resolved by its constructor parameter type. Passed
 * parameters are not used.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.CenterPreferences

object CenterPreferencesFactory : Function2<Scope, ParametersHolder, CenterPreferences> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): CenterPreferences =
			CenterPreferences(
					scope.get()
			)
}
