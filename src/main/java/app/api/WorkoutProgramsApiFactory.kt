package app.api

import api.workout.WorkoutProgramsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

/**
 * Koin definition that builds WorkoutProgramsApi from the Retrofit instance resolved in this
 * scope.
 */
internal object WorkoutProgramsApiFactory : Function2<Scope, ParametersHolder, WorkoutProgramsApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): WorkoutProgramsApi =
        p1.get<Retrofit>()
            .create<WorkoutProgramsApi>()
}
