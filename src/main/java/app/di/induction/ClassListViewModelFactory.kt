package app.di.induction

import app.di.core.InjectionParameters
import app.di.core.KoinScope
import app.repository.SettingsRepository
import app.viewmodel.ClassListViewModel
import profile.repository.ChangeProfileAvatarRepository

internal object ClassListViewModelFactory : Function2<KoinScope, InjectionParameters, ClassListViewModel> {
	override fun invoke(scope: KoinScope, params: InjectionParameters): ClassListViewModel {
		// The second argument is the avatar repository from the profile package, resolved from the
		// same scope.
		return ClassListViewModel(scope.get(null, SettingsRepository::class, null),
			scope.get(null, ChangeProfileAvatarRepository::class, null))
	}
}
