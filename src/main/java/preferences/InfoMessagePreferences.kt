package preferences

import android.content.Context

class InfoMessagePreferences(prefs: Context) : LocalPreferences(prefs, "INFO_MESSAGE_PREFERENCES") {
    val keyFirst = "FIRST_INFO_MESSAGE"
}
