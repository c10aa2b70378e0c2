/*
 * PersonalDataApi is built on the Retrofit resolved from the scope, inheriting its client and base
 * URL.
 */
package app.api

import api.PersonalDataApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val PersonalDataApiFactory = { scope: Scope, it: ParametersHolder ->
    val instance: Retrofit = scope.get()
    instance.create(PersonalDataApi::class.java)
}
