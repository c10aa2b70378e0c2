package app.api

import api.account.DataDownloadSettingsApi
import gy.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * DataDownloadSettingsApi is created on the Retrofit from the scope, with its client and base URL.
 */
val DataDownloadSettingsApiFactory = { scope: Scope, it: a_2 ->
    val instance: Retrofit = scope.get()
    instance.create(DataDownloadSettingsApi::class.java)
}
