package app.di3

import preferences.AssistantPreferences
import repository.DiaryRepository
import storage.StorageManager
import app.diary.legacy.YourAssistantViewModel

object CombinedStateFactory : (jy.h_2, gy.a_2) -> YourAssistantViewModel {
    override fun invoke(scope: jy.h_2, parameters: gy.a_2): YourAssistantViewModel {
        // The order is AssistantPreferences, DiaryRepository, StorageManager; StorageManager is
        // the type ContextStoreFactory builds in this module.
        return YourAssistantViewModel(
            scope.a(null, AssistantPreferences::class, null) as AssistantPreferences,
            scope.a(null, DiaryRepository::class, null) as DiaryRepository,
            scope.a(null, StorageManager::class, null) as StorageManager
        )
    }
}
