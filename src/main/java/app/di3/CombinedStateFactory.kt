package app.di3

import app.repository.CentersRepository
import preferences.InductionAssistantPreferences
import app.diary.legacy.YourAssistantViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CombinedStateFactory : (Scope, ParametersHolder) -> YourAssistantViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): YourAssistantViewModel {
        // The order is InductionAssistantPreferences, CentersRepository, then the assistant
        // progress repository, which ContextStoreFactory builds in this module.
        return YourAssistantViewModel(
            scope.get<InductionAssistantPreferences>(),
            scope.get<CentersRepository>(),
            scope.get()
        )
    }
}
