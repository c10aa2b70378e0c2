/*
 * Builds ChangePasswordRepository from four type-resolved lookups. It is registered as a factory,
 * so every request yields a new instance.
 */
package app.di7

import app.repository.ChangePasswordRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChangePasswordRepositoryFactory : Function2<Scope, ParametersHolder, ChangePasswordRepository> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ChangePasswordRepository =
			ChangePasswordRepository(
					scope.get(),
					scope.get(),
					scope.get(),
					scope.get()
			)
}
