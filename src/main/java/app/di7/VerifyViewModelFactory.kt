/*
 * Builds VerifyViewModel from three dependencies resolved by their constructor parameter types.
 * Parameters supplied with the request are ignored.
 */
package app.di7

import login.viewmodel.VerifyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VerifyViewModelFactory : Function2<Scope, ParametersHolder, VerifyViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): VerifyViewModel =
			VerifyViewModel(
					scope.get(),
					scope.get(),
					scope.get()
			)
}
