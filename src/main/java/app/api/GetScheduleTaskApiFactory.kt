package app.api

import app.home.api.DiaryActivityService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds DiaryActivityService from the scope's Retrofit, inheriting its base URL and client.
 */
val GetScheduleTaskApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(DiaryActivityService::class.java)
}
