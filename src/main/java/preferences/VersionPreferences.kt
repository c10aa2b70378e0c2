/*
 * Opens VERSION_PREFERENCES and names its one key, APP_VERSION, for callers.
 */
package preferences

import android.content.Context

class VersionPreferences(context: Context) : LocalPreferences(context, "VERSION_PREFERENCES") {
    val key = "APP_VERSION"
}
