package notification

import android.content.Intent
import com.zalnerix.common.entities.uimodel.notifications.NewMessage

/** A chat message push; opening it leads to the conversation it belongs to (identityOrigin). */
class ChatPushNotification(
    title: String,
    body: String,
    val identitySender: String,
    val identityOrigin: String,
    val urlImage: String?
) : PushNotification(title, body) {
    override fun putExtras(intent: Intent, isLogged: Boolean) {
        intent.putExtra("PUSH_TYPE_KEY", "2")
        intent.putExtra("PUSH_MESSAGE", body)
        intent.putExtra("conversation", NewMessage(title, body, identitySender, identityOrigin, urlImage))
    }
}
