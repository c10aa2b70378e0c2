package app.api

import api.video.VideoCallApi
import gy.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates VideoCallApi from the scope's Retrofit, inheriting its base URL, converters and client.
 */
val VideoCallApiFactory = { scope: Scope, it: a_2 ->
    val instance: Retrofit = scope.get()
    instance.create(VideoCallApi::class.java)
}
