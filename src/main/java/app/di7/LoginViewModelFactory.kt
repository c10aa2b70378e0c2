/*
 * Builds LoginViewModelImpl from four type-resolved lookups. It is bound separately from the
 * login.LoginViewModel definition that reads parametersOf.
 */
package app.di7

import login.viewmodel.LoginViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoginViewModelFactory : Function2<Scope, ParametersHolder, LoginViewModelImpl> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): LoginViewModelImpl =
			LoginViewModelImpl(
					scope.get(),
					scope.get(),
					scope.get(),
					scope.get()
			)
}
