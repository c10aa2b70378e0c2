/*
 * Creates a CustomPollControlViewModel without dependencies. Being internal, it is visible only
 * inside this Kotlin module, where ProfileModuleInit registers it.
 */
package app.di3

import app.diary.tab.CustomPollControlViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object EmptyViewModelFactory : (Scope, ParametersHolder) -> CustomPollControlViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CustomPollControlViewModel {
        return CustomPollControlViewModel()
    }
}
