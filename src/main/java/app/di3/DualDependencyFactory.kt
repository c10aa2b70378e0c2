package app.di3

import storage.CacheStore
import app.repository.SettingsRepository
import app.diary.legacy.WorkoutResumeViewModel

object DualDependencyFactory : (jy.h_2, gy.a_2) -> WorkoutResumeViewModel {
    override fun invoke(scope: jy.h_2, parameters: gy.a_2): WorkoutResumeViewModel {
        // CacheStore goes first, then SettingsRepository; ContextCacheFactory builds CacheStore in
        // storageModule.
        return WorkoutResumeViewModel(
            scope.a(null, CacheStore::class, null) as CacheStore,
            scope.a(null, SettingsRepository::class, null) as SettingsRepository
        )
    }
}
