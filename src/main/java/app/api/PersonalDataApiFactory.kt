package app.api

import api.account.PersonalDataApi
import gy.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates PersonalDataApi from the scope's Retrofit, inheriting its base URL, converters and
 * client.
 */
val PersonalDataApiFactory = { scope: Scope, it: a_2 ->
    val instance: Retrofit = scope.get()
    instance.create(PersonalDataApi::class.java)
}
