package app.di3

import storage.ScheduleTaskRepository
import app.diary.legacy.YourDiaryViewModel

object SingleDependencyFactory : (jy.h_2, gy.a_2) -> YourDiaryViewModel {
    override fun invoke(scope: jy.h_2, parameters: gy.a_2): YourDiaryViewModel {
        // ScheduleTaskRepository is the type ContextSyncFactory builds in storageModule.
        return YourDiaryViewModel(scope.a(null, ScheduleTaskRepository::class, null) as ScheduleTaskRepository)
    }
}
