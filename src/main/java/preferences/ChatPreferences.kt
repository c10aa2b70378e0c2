package preferences

import android.content.Context

/**
 * Chat state the push service and the chat screens share: whether the app is in the background,
 * which screen is showing, which conversation is open and the unread count to display.
 */
class ChatPreferences(prefs: Context) : LocalPreferences(prefs, "CHAT_PREFERENCES") {
    val appInBackgroundKey = "APP_IN_BACKGROUND"
    val currentScreenKey = "CURRENT_SCREEN"
    val openConversationKey = "OPEN_CONVERSATION"
    val chatVisibleKey = "CHAT_VISIBLE"
    val lastMessageIdKey = "LAST_MESSAGE_ID"
    val displayMessagesCountKey = "DISPLAY_MESSAGES_COUNT"

    /** Records the screen now showing (1 the chat list, 2 a conversation) and the open conversation. */
    fun notifyChange(currentScreen: Int, openConversation: String?) {
        preferences.edit()
            .putInt(currentScreenKey, currentScreen)
            .putString(openConversationKey, openConversation)
            .apply()
    }
}
