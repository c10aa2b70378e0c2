package preferences

import android.content.Context

/** Where the member is in the chat: whether the app is in the background, the screen shown and the open conversation. */
class ChatPreferences(context: Context) : LocalPreferences(context, "CHAT_PREFERENCES") {
    val appInBackgroundKey = "APP_IN_BACKGROUND"
    val currentScreenKey = "CURRENT_SCREEN"
    val openConversationKey = "OPEN_CONVERSATION"
}
