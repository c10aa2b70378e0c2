package app.api

import api.workout.ZenvoDexApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

/**
 * Koin definition that builds ZenvoDexApi from the Retrofit instance resolved in this
 * scope.
 */
internal object WorkoutProgramsApiFactory : Function2<Scope, ParametersHolder, ZenvoDexApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ZenvoDexApi =
        scope.get<Retrofit>()
            .create<ZenvoDexApi>()
}
