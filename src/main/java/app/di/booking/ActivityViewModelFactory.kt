/*
 * Koin definition that builds a SettingsViewModel from the SettingsRepository resolved in the
 * calling scope; the passed parameters are never read.
 */
package app.di.booking

import app.facerecognition.config.SettingsViewModel
import app.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActivityViewModelFactory : Function2<Scope, ParametersHolder, SettingsViewModel> {
	override fun invoke(scope: Scope, params: ParametersHolder): SettingsViewModel {
		return SettingsViewModel(scope.get<SettingsRepository>())
	}
}
