/*
 * Builds CustomAppRepository from two type-resolved lookups. It is declared single, so this runs
 * on first request and that instance is then shared.
 */
package app.di7

import app.customapp.CustomAppRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CustomAppRepositoryFactory : Function2<Scope, ParametersHolder, CustomAppRepository> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): CustomAppRepository =
			CustomAppRepository(
					scope.get(),
					scope.get()
			)
}
