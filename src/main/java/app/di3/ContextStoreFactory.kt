package app.di3

import android.content.Context
import app.home.api.AssistantProgressService as StorageDataSource
import storage.StorageManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ContextStoreFactory : (Scope, ParametersHolder) -> StorageManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StorageManager {
        // The order is Context, then StorageDataSource (the assistant-progress service); YourAssistantViewModel
        // also takes StorageManager as an argument.
        return StorageManager(
            scope.get<Context>(),
            scope.get<StorageDataSource>()
        )
    }
}
