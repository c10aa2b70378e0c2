package app.di3

import android.content.Context
import app.repository.AdsRepository
import preferences.AdsPreferences
import api.AdsApi

object CompositeServiceFactory : (jy.h_2, gy.a_2) -> AdsRepository {
    override fun invoke(scope: jy.h_2, parameters: gy.a_2): AdsRepository {
        // Arguments follow AdsRepository's constructor order: Context, AdsApi, then AdsPreferences
        // from ContextServiceFactory.
        return AdsRepository(
            scope.a(null, Context::class, null) as Context,
            scope.a(null, AdsApi::class, null) as AdsApi,
            scope.a(null, AdsPreferences::class, null) as AdsPreferences
        )
    }
}
