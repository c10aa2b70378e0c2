/*
 * Builds ResetAccessViewModel from three dependencies, each resolved by its constructor
 * parameter's type. No values are read from the caller's ParametersHolder.
 */
package app.di7

import login.viewmodel.ResetAccessViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResetAccessViewModelFactory : Function2<Scope, ParametersHolder, ResetAccessViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ResetAccessViewModel =
			ResetAccessViewModel(
					scope.get(),
					scope.get(),
					scope.get()
			)
}
