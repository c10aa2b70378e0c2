/*
 * Builds LoginRepository from five type-resolved container lookups. Because it is registered as a
 * factory, each requester gets its own instance.
 */
package app.di7

import app.repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoginRepositoryFactory : Function2<Scope, ParametersHolder, LoginRepository> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): LoginRepository =
			LoginRepository(
					scope.get(),
					scope.get(),
					scope.get(),
					scope.get(),
					scope.get()
			)
}
