package di.healthtest

import android.content.Context
import app.repository.DietRepository
import diet.DietApi
import gy.a_2
import jy.h_2

/**
 * Builds a DietRepository from a Context and a DietApi taken from scope.
 */
class RepositoryDefinition : Function2<h_2, a_2, DietRepository> {
    override fun invoke(scope: h_2, parameters: a_2): DietRepository {
        // Argument order follows the constructor: Context first, then DietApi.
        return DietRepository(
            scope.a(null, Context::class, null),
            scope.a(null, DietApi::class, null)
        )
    }

    companion object {
        val Instance = RepositoryDefinition()
    }
}
