/*
 * Builds SignUpSelectorCenterViewModel from a single container lookup typed by its constructor
 * parameter. Runtime parameters from the caller are not consulted.
 */
package app.di7

import login.viewmodel.SignUpSelectorCenterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SignUpSelectorCenterViewModelFactory : Function2<Scope, ParametersHolder, SignUpSelectorCenterViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): SignUpSelectorCenterViewModel =
			SignUpSelectorCenterViewModel(scope.get())
}
