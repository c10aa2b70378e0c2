/*
 * Builds AccountSelectorViewModel from three repositories taken from the container. AppModules
 * registers each of them as a factory, so every build gets new repository instances.
 */
package app.di7

import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import login.viewmodel.AccountSelectorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountSelectorViewModelFactory : Function2<Scope, ParametersHolder, AccountSelectorViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): AccountSelectorViewModel {
		// The declared val types decide what each get() resolves. They are passed to the
		// constructor in the order centers, login, settings, which differs from the order they are
		// fetched.
		val loginRepository: LoginRepository = scope.get()
		val settingsRepository: SettingsRepository = scope.get()
		val centersRepository: CentersRepository = scope.get()
		return AccountSelectorViewModel(
				centersRepository,
				loginRepository,
				settingsRepository
		)
	}
}
