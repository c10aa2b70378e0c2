/*
 * Builds CreateNewPasswordViewModel from three dependencies resolved by constructor parameter
 * type. The ParametersHolder is left unused, so no runtime values reach it.
 */
package app.di7

import login.viewmodel.CreateNewPasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CreateNewPasswordViewModelFactory : Function2<Scope, ParametersHolder, CreateNewPasswordViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): CreateNewPasswordViewModel =
			CreateNewPasswordViewModel(
					scope.get(),
					scope.get(),
					scope.get()
			)
}
