package app.api

import app.home.api.WorkoutResumeService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * WorkoutResumeService is created on the Retrofit from the scope, with its client and base URL.
 */
val WorkoutResumeApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(WorkoutResumeService::class.java)
}
