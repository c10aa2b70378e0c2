package app.di3

import android.content.Context
import data.ScheduleTaskDataSource
import storage.ScheduleTaskRepository

object ContextSyncFactory : (jy.h_2, gy.a_2) -> ScheduleTaskRepository {
    override fun invoke(scope: jy.h_2, parameters: gy.a_2): ScheduleTaskRepository {
        // Context comes first, then ScheduleTaskDataSource; YourDiaryViewModel takes the result as
        // its sole argument.
        return ScheduleTaskRepository(
            scope.a(null, Context::class, null) as Context,
            scope.a(null, ScheduleTaskDataSource::class, null) as ScheduleTaskDataSource
        )
    }
}
