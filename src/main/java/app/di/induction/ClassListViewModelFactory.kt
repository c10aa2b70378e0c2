package app.di.induction

import app.repository.SettingsRepository
import app.viewmodel.ClassListViewModel
import profile.repository.ChangeProfileAvatarRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a ClassListViewModel from the scope's SettingsRepository and
 * ChangeProfileAvatarRepository; registered as a factory, so every injection gets a new view
 * model.
 */
internal object ClassListViewModelFactory : Function2<Scope, ParametersHolder, ClassListViewModel> {
	override fun invoke(scope: Scope, params: ParametersHolder): ClassListViewModel {
		return ClassListViewModel(scope.get<SettingsRepository>(),
			scope.get<ChangeProfileAvatarRepository>())
	}
}
