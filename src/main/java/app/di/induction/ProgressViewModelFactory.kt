/*
 * Koin definition returning a new ProgressViewModel, which takes no dependencies, so the scope and
 * parameters go unused.
 */
package app.di.induction

import app.viewmodel.ProgressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProgressViewModelFactory : Function2<Scope, ParametersHolder, ProgressViewModel> {
	override fun invoke(scope: Scope, params: ParametersHolder): ProgressViewModel {
		return ProgressViewModel()
	}
}
