/*
 * Builds a JointUseCase from the scope's JointRepository and SettingsRepository. storageModule
 * registers it as a factory, so each request gets a new instance.
 */
package app.di3

import repository.JointRepository
import app.repository.SettingsRepository
import usecase.JointUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object JointFactory : (Scope, ParametersHolder) -> JointUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): JointUseCase {
        return JointUseCase(
            scope.get<JointRepository>(),
            scope.get<SettingsRepository>()
        )
    }
}
