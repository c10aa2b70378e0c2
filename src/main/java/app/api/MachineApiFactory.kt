package app.api

import api.WorkoutApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create

/**
 * Builds the WorkoutApi proxy from the Retrofit instance this scope provides.
 */
internal object MachineApiFactory : Function2<Scope, ParametersHolder, WorkoutApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WorkoutApi =
        scope.get<Retrofit>()
            .create<WorkoutApi>()
}
