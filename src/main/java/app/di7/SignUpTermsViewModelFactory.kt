package app.di7

import login.viewmodel.BaseSignUpTermsViewModel
import login.viewmodel.SignUpTermsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Registered under the base type, backed by SignUpTermsViewModel
object SignUpTermsViewModelFactory : Function2<Scope, ParametersHolder, BaseSignUpTermsViewModel> {
	/**
	 * Only the base type is bound, so asking Koin for SignUpTermsViewModel itself finds no
	 * definition.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): BaseSignUpTermsViewModel =
			SignUpTermsViewModel(
					scope.get(),
					scope.get(),
					scope.get(),
					scope.get(),
					scope.get()
			)
}
