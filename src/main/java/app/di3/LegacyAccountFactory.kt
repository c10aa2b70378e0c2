package app.di3

import android.content.Context
import source.PollsDataSource
import preferences.PollsPreferences
import app.polls.repo.PollsRepository

object LegacyAccountFactory : (jy.h_2, gy.a_2) -> PollsRepository {
    override fun invoke(scope: jy.h_2, parameters: gy.a_2): PollsRepository {
        // This matches ContextAccountFactory in storageModule, so change both together to keep
        // PollsRepository built one way.
        return PollsRepository(
            scope.a(null, Context::class, null) as Context,
            scope.a(null, PollsDataSource::class, null) as PollsDataSource,
            scope.a(null, PollsPreferences::class, null) as PollsPreferences
        )
    }
}
