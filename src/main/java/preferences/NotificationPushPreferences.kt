package preferences

import android.content.Context

/** A tapped push waiting for home to open it: its id (positionKey) and its message (idKey). */
class NotificationPushPreferences(context: Context) : LocalPreferences(context, "NOTIFICATION_PUSH_PREFERENCES") {
    val positionKey = "POSITION_NOTIFICATION"
    val idKey = "ID_NOTIFICATION"
}
