/*
 * Koin definition that builds an InductionViewModel from a SettingsRepository and a
 * ProfileRepository, the latter made by ProfileRepositoryFactory through the induction module.
 */
package app.di.induction

import app.profile.ProfileRepository
import app.repository.SettingsRepository
import app.viewmodel.InductionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InductionViewModelFactory : Function2<Scope, ParametersHolder, InductionViewModel> {
	override fun invoke(scope: Scope, params: ParametersHolder): InductionViewModel {
		return InductionViewModel(scope.get<SettingsRepository>(),
			scope.get<ProfileRepository>())
	}
}
