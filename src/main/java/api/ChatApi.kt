package api

import com.zalnerix.common.entities.api.chat.auth.ChatAuth
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface ChatApi {

    @GET
    fun getChatAuth(@Url url: String): Deferred<Response<ChatAuth>>
}
