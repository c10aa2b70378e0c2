/*
 * Builds RegisterViewModel from two container lookups typed by its constructor parameters. Caller
 * parameters are ignored.
 */
package app.di7

import login.viewmodel.RegisterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RegisterViewModelFactory : Function2<Scope, ParametersHolder, RegisterViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): RegisterViewModel =
			RegisterViewModel(scope.get(), scope.get())
}
