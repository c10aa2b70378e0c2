/*
 * Builds the ScheduleTaskRepository from Context and the DiaryActivityService, which is imported
 * here under the alias ScheduleTaskDataSource. storageModule registers it, and
 * SingleDependencyFactory resolves it for YourDiaryViewModel.
 */
package app.di3

import android.content.Context
import app.home.api.DiaryActivityService as ScheduleTaskDataSource
import storage.ScheduleTaskRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ContextSyncFactory : (Scope, ParametersHolder) -> ScheduleTaskRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScheduleTaskRepository {
        return ScheduleTaskRepository(
            scope.get<Context>(),
            scope.get<ScheduleTaskDataSource>()
        )
    }
}
