package app.di3

import android.content.Context
import preferences.AdsPreferences

object ContextServiceFactory : (jy.h_2, gy.a_2) -> AdsPreferences {
    override fun invoke(scope: jy.h_2, parameters: gy.a_2): AdsPreferences {
        // AdsRepository, built by CompositeServiceFactory, takes AdsPreferences as its third
        // argument.
        return AdsPreferences(scope.a(null, Context::class, null) as Context)
    }
}
