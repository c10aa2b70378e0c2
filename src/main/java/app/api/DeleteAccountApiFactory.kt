package app.api

import app.network.DeleteAccountApi
import gy.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * DeleteAccountApi is created on the Retrofit from the scope, with its client and base URL.
 */
val DeleteAccountApiFactory = { scope: Scope, it: a_2 ->
    val instance: Retrofit = scope.get()
    instance.create(DeleteAccountApi::class.java)
}
