package app.di7

import login.viewmodel.BaseTermsAndConditionsViewModel
import login.viewmodel.TermsAndConditionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Registered under the base type, backed by TermsAndConditionsViewModel
object TermsAndConditionsViewModelFactory : Function2<Scope, ParametersHolder, BaseTermsAndConditionsViewModel> {
	/**
	 * Only BaseTermsAndConditionsViewModel is bound, so requesting TermsAndConditionsViewModel
	 * directly finds no definition in the container.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): BaseTermsAndConditionsViewModel =
			TermsAndConditionsViewModel(
					scope.get(),
					scope.get(),
					scope.get(),
					scope.get()
			)
}
