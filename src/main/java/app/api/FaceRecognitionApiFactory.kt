/*
 * Builds FaceRecognitionApi from the scope's Retrofit, inheriting its base URL, converters and
 * HTTP client.
 */
package app.api

import torviren.api.FaceRecognitionApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val FaceRecognitionApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(FaceRecognitionApi::class.java)
}
