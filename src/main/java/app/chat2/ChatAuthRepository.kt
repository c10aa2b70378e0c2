/*
 * Gets the chat session from the chat server once and keeps it in memory: getChatAuth returns the
 * cached value or calls requestChatAuth first, and token lets callers read or replace it.
 */
package app.chat2

import android.content.Context
import api.ChatApi
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.chat.auth.ChatAuth
import data.Result
import extensions.getUrlBase

class ChatAuthRepository(
    private val context: Context,
    private val chatApi: ChatApi
) {

    private var cachedChatAuth: ChatAuth? = null

    /** The chat session held for this instance; sign-off clears it. */
    var token: ChatAuth?
        get() = cachedChatAuth
        set(value) { cachedChatAuth = value }

    suspend fun getChatAuth(): Result<ChatAuth> {
        return try {
            val chatAuth = cachedChatAuth ?: run {
                requestChatAuth()
                cachedChatAuth
            }
            Result.Success(chatAuth!!)
        } catch (e: Exception) {
            Result.Failure(exception = e)
        }
    }

    suspend fun requestChatAuth() {
        val endpoint = context.getUrlBase(R.string.url_base_chat)
            .plus(context.getString(R.string.endpoint_chat_auth))
        // A null body throws, so the cache keeps its old value and getChatAuth reports a Failure.
        cachedChatAuth = chatApi.getChatAuth(endpoint).await().body() ?: throw Exception()
    }
}
