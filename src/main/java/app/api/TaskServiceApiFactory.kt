/*
 * Koin definition that asks the scope for Retrofit and returns the TaskServiceApi implementation
 * that Retrofit creates from the interface.
 */
package app.api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.TaskServiceApi
import retrofit2.Retrofit
import retrofit2.create

internal object TaskServiceApiFactory : Function2<Scope, ParametersHolder, TaskServiceApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TaskServiceApi =
        scope.get<Retrofit>()
            .create<TaskServiceApi>()
}
