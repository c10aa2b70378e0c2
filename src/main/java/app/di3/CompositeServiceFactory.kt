/*
 * Builds an AdsRepository from the scope's Context, AdsApi and AdsPreferences, ignoring the passed
 * parameters. SessionModuleInit registers it, and ContextServiceFactory supplies those
 * preferences.
 */
package app.di3

import android.content.Context
import app.repository.AdsRepository
import preferences.AdsPreferences
import api.AdsApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CompositeServiceFactory : (Scope, ParametersHolder) -> AdsRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdsRepository {
        return AdsRepository(
            scope.get<Context>(),
            scope.get<AdsApi>(),
            scope.get<AdsPreferences>()
        )
    }
}
