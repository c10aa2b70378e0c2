/*
 * Creates DataDownloadSettingsApi from the Retrofit held by the scope, inheriting its base URL,
 * converters and client.
 */
package app.api

import api.account.DataDownloadSettingsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val DataDownloadSettingsApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(DataDownloadSettingsApi::class.java)
}
