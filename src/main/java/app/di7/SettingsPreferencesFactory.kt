/*
 * Builds SettingsPreferences from one type-resolved dependency. It is registered as a factory, so
 * each injection point receives a new instance.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.SettingsPreferences

object SettingsPreferencesFactory : Function2<Scope, ParametersHolder, SettingsPreferences> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsPreferences =
			SettingsPreferences(
					scope.get()
			)
}
