package app.di7

import app.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsRepositoryFactory : Function2<Scope, ParametersHolder, SettingsRepository> {
	/**
	 * A fresh SettingsRepository per request; each of the four arguments is resolved by its type.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsRepository =
			SettingsRepository(
					scope.get(),
					scope.get(),
					scope.get(),
					scope.get()
			)
}
