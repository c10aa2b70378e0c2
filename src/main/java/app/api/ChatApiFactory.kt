package app.api

import api.video.ChatApi
import gy.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * ChatApi is created on the Retrofit from the scope, with its client and base URL.
 */
val ChatApiFactory = { scope: Scope, it: a_2 ->
    val instance: Retrofit = scope.get()
    instance.create(ChatApi::class.java)
}
