/*
 * Koin definition that builds NotificationPushRepository, resolving both constructor arguments
 * from the scope by their declared types.
 */
package app.di4

import app.repository.NotificationPushRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryFactory: Function2<Scope, ParametersHolder, NotificationPushRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        NotificationPushRepository(scope.get(), scope.get())
}
