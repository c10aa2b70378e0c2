/*
 * Opens DEVICE_TOKEN_PREFERENCES and names its one key, DEVICE_TOKEN, for callers.
 */
package preferences

import android.content.Context

class DeviceTokenPreference(context: Context) : LocalPreferences(context, "DEVICE_TOKEN_PREFERENCES") {
    val key = "DEVICE_TOKEN"
}
