/*
 * Declares the chat calls as Retrofit endpoints that take their full address through @Url, so
 * callers build each URL and await the returned Deferred. Calls typed as Response hand back the
 * HTTP status for the caller to check.
 */
package api

import com.zalnerix.common.entities.api.chat.ProfessionalCategoryDto
import com.zalnerix.common.entities.api.chat.auth.ChatAuth
import com.zalnerix.common.entities.api.chat.conversation.ConversationDto
import com.zalnerix.common.entities.api.chat.video.RoomAccess
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.RoomActive
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface ChatApi {

    @GET
    fun getChatAuth(@Url url: String): Deferred<Response<ChatAuth>>

    @GET
    fun getConversation(@Url url: String): Deferred<ConversationDto>

    @GET
    fun getProfessionalCategories(@Url url: String): Deferred<List<ProfessionalCategoryDto>>

    @GET
    fun getConversationsActive(@Url url: String): Deferred<List<ConversationActive>>

    /**
     * Wrapping the result in Response gives the caller the status and body as a value, so it can
     * handle an error status itself.
     */
    @GET
    fun getRoomActive(@Url url: String): Deferred<Response<RoomActive>>

    /**
     * Joining answers the RoomAccess data needed to enter the video room.
     */
    @POST
    fun joinRoom(@Url url: String): Deferred<RoomAccess>

    /**
     * Only the status matters here, because the body is Unit.
     */
    @POST
    fun rejectRoom(@Url url: String): Deferred<Response<Unit>>

    /** Opens a chat with a professional ({"idUser", "idCenter"}); an open one comes back as is. */
    @POST
    fun createConversation(@Url url: String, @Body professional: Map<String, Int>): Deferred<ConversationActive>
}
