package app.di7

import app.repository.CentersRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CentersRepositoryFactory : Function2<Scope, ParametersHolder, CentersRepository> {
	/**
	 * A new CentersRepository per request, with three dependencies resolved from their parameter
	 * types.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): CentersRepository =
			CentersRepository(
					scope.get(),
					scope.get(),
					scope.get()
			)
}
