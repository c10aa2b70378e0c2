package preferences

import android.content.Context

class BasculeConfigPreferences(context: Context) : LocalPreferences(context, "BASCULE_CONFIG_PREFERENCES") {
    /** Whether a smart scale is set up on this device. */
    val key = "BASCULE_SETTING"
}
