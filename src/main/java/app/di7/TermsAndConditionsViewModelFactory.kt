package app.di7

import login.viewmodel.CheckTermsAndConditionsViewModel
import login.viewmodel.TermsAndConditionsBaseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Registered under the base type, backed by CheckTermsAndConditionsViewModel
object TermsAndConditionsViewModelFactory : Function2<Scope, ParametersHolder, TermsAndConditionsBaseViewModel> {
	/**
	 * Only TermsAndConditionsBaseViewModel is bound, so requesting CheckTermsAndConditionsViewModel
	 * directly finds no definition in the container.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): TermsAndConditionsBaseViewModel =
			CheckTermsAndConditionsViewModel(
					scope.get(),
					scope.get(),
					scope.get(),
					scope.get()
			)
}
