package app.di3

import android.content.Context
import preferences.StoragePreferences
import data.StorageDataSource
import storage.StorageManager

object ContextStoreFactory : (jy.h_2, gy.a_2) -> StorageManager {
    override fun invoke(scope: jy.h_2, parameters: gy.a_2): StorageManager {
        // The order is Context, StoragePreferences, then StorageDataSource; YourAssistantViewModel
        // also takes StorageManager as an argument.
        return StorageManager(
            scope.a(null, Context::class, null) as Context,
            scope.a(null, StoragePreferences::class, null) as StoragePreferences,
            scope.a(null, StorageDataSource::class, null) as StorageDataSource
        )
    }
}
