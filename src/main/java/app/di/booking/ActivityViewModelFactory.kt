package app.di.booking

import app.di.core.InjectionParameters
import app.di.core.KoinScope
import app.facerecognition.config.SettingsViewModel
import app.repository.SettingsRepository

internal object ActivityViewModelFactory : Function2<KoinScope, InjectionParameters, SettingsViewModel> {
	/**
	 * Builds SettingsViewModel from the settings repository alone; params are not used.
	 */
	override fun invoke(scope: KoinScope, params: InjectionParameters): SettingsViewModel {
		return SettingsViewModel(scope.get(null, SettingsRepository::class, null))
	}
}
