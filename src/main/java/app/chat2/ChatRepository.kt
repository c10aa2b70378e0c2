/*
 * Wraps three chat server calls: a page of a conversation's messages, the professional categories,
 * and opening a conversation. Each builds its URL from the chat base URL and string resources,
 * awaits the ChatApi call, and turns any exception into Result.Failure instead of throwing it.
 */
package app.chat2

import android.content.Context
import api.ChatApi
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.chat.toProfessionalCategory
import com.zalnerix.common.entities.api.chat.conversation.toConversation
import com.zalnerix.common.entities.uimodel.chat.Conversation
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import data.Result
import extensions.getUrlBase
import app.repository.LoginRepository

class ChatRepository(
    private val context: Context,
    private val chatApi: ChatApi,
    loginRepository: LoginRepository
) {
    suspend fun getLastMessagesOfConversation(
        dialogId: String,
        indexPage: Int?,
        lastMessageId: String?
    ): Result<Conversation> {
        return try {
            val baseUrl = context.getUrlBase(R.string.url_base_chat)
            // The endpoint format gets dialogId and the fixed value 20 as its arguments.
            val endpoint = context.getString(
                R.string.endpoint_chat_messages,
                dialogId,
                20
            )
            // The optional parameters start with an ampersand, so they rely on the formatted
            // endpoint already carrying the start of a query; a null indexPage or lastMessageId
            // adds nothing, while indexPage 2 and lastMessageId "abc" append
            // "&indexPage=2&token=abc".
            val indexPageQueryParam = indexPage?.let { "&indexPage=$indexPage" } ?: ""
            val token = lastMessageId?.let { "&token=$lastMessageId" } ?: ""
            val url = baseUrl + endpoint + indexPageQueryParam + token
            val conversationDto = chatApi.getConversation(url).await()
            val conversation = conversationDto.toConversation()
            Result.Success(conversation)
        } catch (e: Exception) {
            Result.Failure(exception = e)
        }
    }

    suspend fun getProfessionalCategories(): Result<List<ProfessionalCategory>> {
        return try {
            val url = context.getUrlBase(R.string.url_base_chat)
                .plus(context.getString(R.string.endpoint_chat_professional_categories))
            val professionalCategoryDtoList = chatApi.getProfessionalCategories(url).await()
            // Categories whose staff is null or empty are dropped before mapping, so the list may
            // be empty even when the server returns entries.
            val professionalCategoryList = professionalCategoryDtoList
                .filter { !it.staff.isNullOrEmpty() }
                .map { categoryDto -> categoryDto.toProfessionalCategory() }
            Result.Success(professionalCategoryList)
        } catch (e: Exception) {
            Result.Failure(exception = e)
        }
    }

    /** The chat with the professional [idUser] of the center [idCenter], opened if need be. */
    suspend fun createConversation(idUser: Int, idCenter: Int): Result<ConversationActive> = try {
        val url = context.getUrlBase(R.string.url_base_chat) + context.getString(R.string.endpoint_chat_conversations_active)
        // The request body is a map under the keys idUser and idCenter, and the awaited response
        // is returned unchanged.
        Result.Success(chatApi.createConversation(url, mapOf("idUser" to idUser, "idCenter" to idCenter)).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }
}
