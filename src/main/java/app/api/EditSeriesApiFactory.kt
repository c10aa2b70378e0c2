package app.api

import api.service.EditSeriesApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

/**
 * Builds the EditSeriesApi proxy from the Retrofit instance this scope provides.
 */
internal object EditSeriesApiFactory : Function2<Scope, ParametersHolder, EditSeriesApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): EditSeriesApi =
        p1.get<Retrofit>()
            .create<EditSeriesApi>()
}
