/*
 * Builds TokenListPreferences from one type-resolved dependency. Its factory registration in
 * AppModules gives each request its own instance.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.TokenListPreferences

object TokenListPreferencesFactory : Function2<Scope, ParametersHolder, TokenListPreferences> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): TokenListPreferences =
			TokenListPreferences(
					scope.get()
			)
}
