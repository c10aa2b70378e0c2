package app.api

import api.workout.WorkoutV2Api
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

/**
 * Builds the WorkoutV2Api proxy from the Retrofit instance this scope provides.
 */
internal object WorkoutV2ApiFactory : Function2<Scope, ParametersHolder, WorkoutV2Api> {
    override fun invoke(p1: Scope, p2: ParametersHolder): WorkoutV2Api =
        p1.get<Retrofit>()
            .create<WorkoutV2Api>()
}
