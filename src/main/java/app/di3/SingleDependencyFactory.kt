package app.di3

import app.diary.legacy.YourDiaryViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SingleDependencyFactory : (Scope, ParametersHolder) -> YourDiaryViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): YourDiaryViewModel {
        // The schedule-task repository is the one ContextSyncFactory builds in storageModule.
        return YourDiaryViewModel(scope.get())
    }
}
