package preferences

import android.content.Context

class BasculeConfigPreferences(context: Context) : LocalPreferences(context, "BASCULE_CONFIG_PREFERENCES") {
}
