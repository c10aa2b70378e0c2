package api

import com.zalnerix.common.entities.api.chat.ProfessionalCategoryDto
import com.zalnerix.common.entities.api.chat.auth.ChatAuth
import com.zalnerix.common.entities.api.chat.conversation.ConversationDto
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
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
}
