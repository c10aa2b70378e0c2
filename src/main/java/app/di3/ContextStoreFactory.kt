package app.di3

import android.content.Context
import preferences.StoragePreferences
import data.StorageDataSource
import storage.StorageManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ContextStoreFactory : (Scope, ParametersHolder) -> StorageManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StorageManager {
        // The order is Context, StoragePreferences, then StorageDataSource; YourAssistantViewModel
        // also takes StorageManager as an argument.
        return StorageManager(
            scope.get<Context>(),
            scope.get<StoragePreferences>(),
            scope.get<StorageDataSource>()
        )
    }
}
