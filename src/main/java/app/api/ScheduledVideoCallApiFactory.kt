package app.api

import api.video.ScheduledVideoCallApi
import gy.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates ScheduledVideoCallApi from the scope's Retrofit, inheriting its base URL and client.
 */
val ScheduledVideoCallApiFactory = { scope: Scope, it: a_2 ->
    val instance: Retrofit = scope.get()
    instance.create(ScheduledVideoCallApi::class.java)
}
