package app.di3

import android.content.Context
import data.CacheDataSource
import preferences.StoragePreferences
import storage.CacheStore

object ContextCacheFactory : (jy.h_2, gy.a_2) -> CacheStore {
    override fun invoke(scope: jy.h_2, parameters: gy.a_2): CacheStore {
        // Unlike StorageManager, the data source comes before StoragePreferences here, so keep
        // this constructor order.
        return CacheStore(
            scope.a(null, Context::class, null) as Context,
            scope.a(null, CacheDataSource::class, null) as CacheDataSource,
            scope.a(null, StoragePreferences::class, null) as StoragePreferences
        )
    }
}
