/*
 * Builds AdsPreferences from the scope's Context alone. SessionModuleInit registers it, and
 * CompositeServiceFactory uses it to build AdsRepository.
 */
package app.di3

import android.content.Context
import preferences.AdsPreferences
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ContextServiceFactory : (Scope, ParametersHolder) -> AdsPreferences {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdsPreferences {
        return AdsPreferences(scope.get<Context>())
    }
}
