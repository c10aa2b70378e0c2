/*
 * Builds DevicePreferences from a single dependency, resolved by the type of its constructor
 * parameter.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.DevicePreferences

object DevicePreferencesFactory : Function2<Scope, ParametersHolder, DevicePreferences> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): DevicePreferences =
			DevicePreferences(
					scope.get()
			)
}
