/*
 * Builds ResetDataAccessRepository from two type-resolved lookups. As a factory definition, it
 * yields a fresh instance whenever another definition requests one.
 */
package app.di7

import app.repository.ResetDataAccessRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResetDataAccessRepositoryFactory : Function2<Scope, ParametersHolder, ResetDataAccessRepository> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ResetDataAccessRepository =
			ResetDataAccessRepository(
					scope.get(),
					scope.get()
			)
}
