/*
 * Builds a ProfileAccountViewModel for Koin from the SettingsRepository and PollsRepository found
 * in the resolving scope, ignoring the passed parameters. ProfileModuleInit registers it as a
 * factory.
 */
package app.di3

import app.repository.SettingsRepository
import app.polls.repo.PollsRepository
import app.diary.legacy.ProfileAccountViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AccountViewModelFactory : (Scope, ParametersHolder) -> ProfileAccountViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileAccountViewModel {
        return ProfileAccountViewModel(
            scope.get<SettingsRepository>(),
            scope.get<PollsRepository>()
        )
    }
}
