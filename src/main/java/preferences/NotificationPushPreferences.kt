package preferences

import android.content.Context

/** The push a tapped notification carried, until home has shown it. */
class NotificationPushPreferences(context: Context) : LocalPreferences(context, "NOTIFICATION_PUSH_PREFERENCES") {
    val positionKey = "PUSH_ID"
    val idKey = "PUSH_MESSAGE"
    val typeKey = "PUSH_TYPE"
}
