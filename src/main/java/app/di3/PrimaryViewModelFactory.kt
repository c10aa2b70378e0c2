/*
 * Builds an AdsViewModel around the AdsRepository that CompositeServiceFactory creates.
 * SessionModuleInit registers it through Koin's viewModel definition.
 */
package app.di3

import app.repository.AdsRepository
import app.diary.legacy.AdsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object PrimaryViewModelFactory : (Scope, ParametersHolder) -> AdsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdsViewModel {
        return AdsViewModel(scope.get<AdsRepository>())
    }
}
