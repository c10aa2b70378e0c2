/*
 * Builds a PollsRepository for storageModule from Context and two further dependencies, which Koin
 * resolves by the types of the constructor's parameters.
 */
package app.di3

import android.content.Context
import app.polls.repo.PollsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ContextAccountFactory : (Scope, ParametersHolder) -> PollsRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PollsRepository {
        return PollsRepository(
            scope.get<Context>(),
            scope.get(),
            scope.get()
        )
    }
}
