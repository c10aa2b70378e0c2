package app.di3

import storage.ScheduleTaskRepository
import app.diary.legacy.YourDiaryViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SingleDependencyFactory : (Scope, ParametersHolder) -> YourDiaryViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): YourDiaryViewModel {
        // ScheduleTaskRepository is the type ContextSyncFactory builds in storageModule.
        return YourDiaryViewModel(scope.get<ScheduleTaskRepository>())
    }
}
