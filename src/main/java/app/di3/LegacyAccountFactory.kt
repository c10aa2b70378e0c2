/*
 * Builds the PollsRepository that ProfileModuleInit registers, from Context and two more arguments
 * whose types Koin infers from the PollsRepository constructor.
 */
package app.di3

import android.content.Context
import app.polls.repo.PollsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object LegacyAccountFactory : (Scope, ParametersHolder) -> PollsRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PollsRepository {
        return PollsRepository(
            scope.get<Context>(),
            scope.get(),
            scope.get()
        )
    }
}
