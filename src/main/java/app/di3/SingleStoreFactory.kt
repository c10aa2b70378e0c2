package app.di3

import app.diary.legacy.LegacyLastWeightViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SingleStoreFactory : (Scope, ParametersHolder) -> LegacyLastWeightViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LegacyLastWeightViewModel {
        // The current-weight repository is the one ContextRepositoryFactory builds in
        // storageModule.
        return LegacyLastWeightViewModel(scope.get())
    }
}
