package app.di3

import storage.CacheStore
import app.repository.SettingsRepository
import app.diary.legacy.WorkoutResumeViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DualDependencyFactory : (Scope, ParametersHolder) -> WorkoutResumeViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WorkoutResumeViewModel {
        // CacheStore goes first, then SettingsRepository; ContextCacheFactory builds CacheStore in
        // storageModule.
        return WorkoutResumeViewModel(
            scope.get<CacheStore>(),
            scope.get<SettingsRepository>()
        )
    }
}
