/*
 * Creates a LegacyDiaryViewModel with no dependencies, ignoring scope and parameters. Because
 * storageModule registers it as a factory, each request gets a fresh one.
 */
package app.di3

import app.diary.legacy.LegacyDiaryViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object EmptyStateFactory : (Scope, ParametersHolder) -> LegacyDiaryViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LegacyDiaryViewModel {
        return LegacyDiaryViewModel()
    }

}
