/*
 * Builds the HomeViewModel for a Koin definition. It resolves each of the five named constructor
 * arguments by type from the given scope and ignores the parameters.
 */
package di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.home.HomeViewModel

internal object ScreenViewModelFactory : (Scope, ParametersHolder) -> HomeViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = HomeViewModel(
        notificationPushRepositoryImpl = scope.get(),
        registerTokenRepository = scope.get(),
        conversationActiveRepository = scope.get(),
        centerLocalPreferences = scope.get(),
        settingsRepository = scope.get()
    )
}
