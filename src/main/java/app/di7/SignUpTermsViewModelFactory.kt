package app.di7

import login.viewmodel.CheckSignUpTermsConditionsViewModel
import login.viewmodel.RegisterBaseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Registered under the base type, backed by CheckSignUpTermsConditionsViewModel
object SignUpTermsViewModelFactory : Function2<Scope, ParametersHolder, RegisterBaseViewModel> {
	/**
	 * Only the base type is bound, so asking Koin for CheckSignUpTermsConditionsViewModel itself finds no
	 * definition.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): RegisterBaseViewModel =
			CheckSignUpTermsConditionsViewModel(
					scope.get(),
					scope.get(),
					scope.get(),
					scope.get(),
					scope.get()
			)
}
