/*
 * Reads one conversation's messages from the chat repository and sends new ones through a
 * ConversationsClient that is created on the first send. refresh publishes the newest page to the
 * conversation LiveData. loadPage instead hands a further page straight back to its caller without
 * publishing it, and both run the repository call on the IO dispatcher. sendMessage reuses the
 * client held in client, or first fetches the chat auth and connects with its token, keeping the
 * client for later sends. onCleared shuts that client down.
 */
package chat.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat2.ChatAuthRepository
import app.chat2.ChatRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.ErrorInfo
import com.zalnerix.common.entities.uimodel.chat.Conversation
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import java.io.IOException

/**
 * One conversation: its newest page of messages from the chat server, older pages on demand, and
 * the member's messages sent through the chat service (Twilio Conversations) with the chat token.
 */
class ConversationViewModel(
    val idConversation: String,
    private val context: Context,
    private val chatRepository: ChatRepository,
    private val chatAuthRepository: ChatAuthRepository,
    val settingsRepository: SettingsRepository,
    val loginRepository: LoginRepository
) : ViewModel() {

    /**
     * Assigned only by refresh; loadPage leaves it untouched.
     */
    private val mutableConversation = MutableLiveData<Result<Conversation>>()
    /** The newest page (after refresh) or a further page (after loadPage); Failure when the server could not be read. */
    val conversation: LiveData<Result<Conversation>> = mutableConversation

    /**
     * Stays null until a send connects successfully; a failed auth or connect leaves it null, so
     * the next send tries again.
     */
    private var client: ConversationsClient? = null

    /**
     * Sets value rather than posting it, so callers should run this on the main thread; only the
     * repository read moves to IO.
     */
    suspend fun refresh() {
        mutableConversation.value = withContext(Dispatchers.IO) {
            chatRepository.getLastMessagesOfConversation(idConversation, null, null)
        }
    }

    /**
     * Page and token are passed through unchanged, and the result goes back to the caller rather
     * than into conversation, leaving any merging with the shown messages to the caller.
     */
    suspend fun loadPage(page: Int, token: String): Result<Conversation> = withContext(Dispatchers.IO) {
        chatRepository.getLastMessagesOfConversation(idConversation, page, token)
    }

    /** Sends text to the conversation; Success carries the message's id. */
    suspend fun sendMessage(text: String): Result<String> {
        // The cached client is used when present. Otherwise a Failure from getChatAuth is returned
        // as is, and a null token becomes an empty string before connecting.
        val chatClient = client ?: when (val auth = chatAuthRepository.getChatAuth()) {
            is Result.Success -> try {
                connect(auth.value.token.orEmpty())
            } catch (e: IOException) {
                // connect turns the SDK's onError into an IOException; here it becomes a Failure
                // carrying that message, and client stays null.
                return Result.Failure(error = e.message.orEmpty())
            }.also { client = it }
            is Result.Failure -> return auth
        }
        // Two nested callbacks: fetch the conversation by idConversation, then build and send a
        // message with text as its body. Each branch resumes once, with the new message's sid or
        // with the error message.
        return suspendCancellableCoroutine { continuation ->
            chatClient.getConversation(idConversation, object : CallbackListener<com.twilio.conversations.Conversation> {
                override fun onSuccess(result: com.twilio.conversations.Conversation) {
                    result.prepareMessage().setBody(text).buildAndSend(object : CallbackListener<com.twilio.conversations.Message> {
                        override fun onSuccess(result: com.twilio.conversations.Message) {
                            continuation.resume(Result.Success(result.sid))
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            continuation.resume(Result.Failure(error = errorInfo.message))
                        }
                    })
                }

                override fun onError(errorInfo: ErrorInfo) {
                    continuation.resume(Result.Failure(error = errorInfo.message))
                }
            })
        }
    }

    private suspend fun connect(token: String): ConversationsClient = suspendCancellableCoroutine { continuation ->
        ConversationsClient.create(
            context,
            token,
            ConversationsClient.Properties.newBuilder().createProperties(),
            object : CallbackListener<ConversationsClient> {
                override fun onSuccess(result: ConversationsClient) {
                    continuation.resume(result)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    continuation.resumeWithException(IOException(errorInfo.message))
                }
            }
        )
    }

    /**
     * Shuts the connected client down before the view model goes away; with no client this does
     * nothing.
     */
    override fun onCleared() {
        client?.shutdown()
        super.onCleared()
    }
}
