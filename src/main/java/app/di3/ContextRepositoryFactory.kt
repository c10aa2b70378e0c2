package app.di3

import android.content.Context
import data.RepositoryDataSource
import preferences.StoragePreferences
import storage.RepositoryStore

object ContextRepositoryFactory : (jy.h_2, gy.a_2) -> RepositoryStore {
    override fun invoke(scope: jy.h_2, parameters: gy.a_2): RepositoryStore {
        // This follows the same pattern as ContextCacheFactory: Context, data source, then
        // StoragePreferences. LegacyLastWeightViewModel uses the result.
        return RepositoryStore(
            scope.a(null, Context::class, null) as Context,
            scope.a(null, RepositoryDataSource::class, null) as RepositoryDataSource,
            scope.a(null, StoragePreferences::class, null) as StoragePreferences
        )
    }
}
