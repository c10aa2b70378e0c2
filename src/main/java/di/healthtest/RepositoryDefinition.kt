/*
 * Builds a DietRepository from the scope's Android Context and DietApi and ignores the parameters.
 * It is registered as a factory, so each injection gets its own repository.
 */
package di.healthtest

import android.content.Context
import app.repository.DietRepository
import diet.DietApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RepositoryDefinition : Function2<Scope, ParametersHolder, DietRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DietRepository {
        return DietRepository(
            scope.get<Context>(),
            scope.get<DietApi>()
        )
    }

    companion object {
        val Instance = RepositoryDefinition()
    }
}
