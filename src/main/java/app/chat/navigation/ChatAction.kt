/*
 * Lists every navigation or call request the chat tab can raise; object cases carry no data, while
 * class cases carry the conversation, category or room credentials needed.
 */
package app.chat.navigation

import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory

sealed class ChatAction {
    object OpenQr : ChatAction()
    object OpenSettings : ChatAction()
    object OpenWebView : ChatAction()
    class OpenProfessional(val data: ProfessionalCategory) : ChatAction()
    class OpenConversation(val data: ConversationActive) : ChatAction()
    class StartVideoCall(val roomId: String, val token: String) : ChatAction()
}
