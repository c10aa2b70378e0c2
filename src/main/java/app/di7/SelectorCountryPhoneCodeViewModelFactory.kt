/*
 * Builds SelectorCountryPhoneCodeViewModel from one dependency, resolved by the constructor
 * parameter's type, and leaves the passed ParametersHolder untouched.
 */
package app.di7

import login.viewmodel.SelectorCountryPhoneCodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SelectorCountryPhoneCodeViewModelFactory : Function2<Scope, ParametersHolder, SelectorCountryPhoneCodeViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): SelectorCountryPhoneCodeViewModel =
			SelectorCountryPhoneCodeViewModel(scope.get())
}
