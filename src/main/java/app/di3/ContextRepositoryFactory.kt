/*
 * Builds a RepositoryStore from the scope's Context, RepositoryDataSource and StoragePreferences.
 * Each get resolves its dependency by type, so each type needs a definition in a loaded module.
 */
package app.di3

import android.content.Context
import data.RepositoryDataSource
import preferences.StoragePreferences
import storage.RepositoryStore
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ContextRepositoryFactory : (Scope, ParametersHolder) -> RepositoryStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RepositoryStore {
        return RepositoryStore(
            scope.get<Context>(),
            scope.get<RepositoryDataSource>(),
            scope.get<StoragePreferences>()
        )
    }
}
