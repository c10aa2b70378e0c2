package app.api

import api.service.SeriesApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

/**
 * Builds the SeriesApi proxy from the Retrofit instance this scope provides.
 */
internal object EditSeriesApiFactory : Function2<Scope, ParametersHolder, SeriesApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SeriesApi =
        scope.get<Retrofit>()
            .create<SeriesApi>()
}
