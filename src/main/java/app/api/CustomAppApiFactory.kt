package app.api

import customapp.CustomAppApi
import gy.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * CustomAppApi is created on the Retrofit from the scope, with its client and base URL.
 */
val CustomAppApiFactory = { scope: Scope, it: a_2 ->
    val instance: Retrofit = scope.get()
    instance.create(CustomAppApi::class.java)
}
