package app.di3

import android.content.Context
import data.CacheDataSource
import preferences.StoragePreferences
import storage.CacheStore
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ContextCacheFactory : (Scope, ParametersHolder) -> CacheStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CacheStore {
        // Unlike StorageManager, the data source comes before StoragePreferences here, so keep
        // this constructor order.
        return CacheStore(
            scope.get<Context>(),
            scope.get<CacheDataSource>(),
            scope.get<StoragePreferences>()
        )
    }
}
