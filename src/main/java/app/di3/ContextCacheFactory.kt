package app.di3

import android.content.Context
import storage.CacheStore
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ContextCacheFactory : (Scope, ParametersHolder) -> CacheStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CacheStore {
        // Context, then the workout-resume service CacheStore reads the paused workout from.
        return CacheStore(
            scope.get<Context>(),
            scope.get()
        )
    }
}
