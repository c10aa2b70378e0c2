/*
 * Creates CheckNotificationApi from the scope's Retrofit, so its requests inherit that base URL
 * and client.
 */
package app.api

import api.CheckNotificationApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val CheckNotificationApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(CheckNotificationApi::class.java)
}
