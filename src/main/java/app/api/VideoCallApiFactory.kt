/*
 * Creates VideoCallApi from the scope's Retrofit, so its requests inherit that client and base
 * URL.
 */
package app.api

import api.video.VideoCallApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val VideoCallApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(VideoCallApi::class.java)
}
