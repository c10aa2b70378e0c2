package app.di.induction

import app.di.core.InjectionParameters
import app.di.core.KoinScope
import app.profile.ProfileRepository
import app.repository.SettingsRepository
import app.viewmodel.InductionViewModel

internal object InductionViewModelFactory : Function2<KoinScope, InjectionParameters, InductionViewModel> {
	override fun invoke(scope: KoinScope, params: InjectionParameters): InductionViewModel {
		// Settings repository comes first, then profile repository; both are resolved with no
		// qualifier.
		return InductionViewModel(scope.get(null, SettingsRepository::class, null),
			scope.get(null, ProfileRepository::class, null))
	}
}
