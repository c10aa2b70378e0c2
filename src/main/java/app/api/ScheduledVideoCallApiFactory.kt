/*
 * Builds ScheduledVideoCallApi from the Retrofit in the scope, inheriting its base URL and client.
 */
package app.api

import api.video.ScheduledVideoCallApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val ScheduledVideoCallApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(ScheduledVideoCallApi::class.java)
}
