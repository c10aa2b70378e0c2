package preferences

import android.content.Context

/** Flags of the center tab kept on the device. */
class CenterLocalPreferences(context: Context) : LocalPreferences(context, "CENTER_LOCAL_PREFERENCES") {
    val scrollToContactKey = "SCROLL_TO_CONTACT"
}
