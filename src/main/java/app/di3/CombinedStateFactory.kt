package app.di3

import preferences.AssistantPreferences
import repository.DiaryRepository
import storage.StorageManager
import app.diary.legacy.YourAssistantViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CombinedStateFactory : (Scope, ParametersHolder) -> YourAssistantViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): YourAssistantViewModel {
        // The order is AssistantPreferences, DiaryRepository, StorageManager; StorageManager is
        // the type ContextStoreFactory builds in this module.
        return YourAssistantViewModel(
            scope.get<AssistantPreferences>(),
            scope.get<DiaryRepository>(),
            scope.get<StorageManager>()
        )
    }
}
