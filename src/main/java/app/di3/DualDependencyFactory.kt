package app.di3

import app.repository.SettingsRepository
import app.diary.legacy.WorkoutResumeViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DualDependencyFactory : (Scope, ParametersHolder) -> WorkoutResumeViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WorkoutResumeViewModel {
        // The workout-resume repository goes first, then SettingsRepository; ContextCacheFactory
        // builds that repository in storageModule.
        return WorkoutResumeViewModel(
            scope.get(),
            scope.get<SettingsRepository>()
        )
    }
}
