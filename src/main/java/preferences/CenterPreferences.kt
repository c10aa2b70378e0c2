/*
 * Stores and reads the chosen center's id and name under fixed keys in one preferences file.
 */
package preferences

import android.content.Context

/** The center the member has selected; "-1" while there is none. */
class CenterPreferences(context: Context) : LocalPreferences(context, "SELECTED_CENTER_PREFERENCES") {
    val centerIdKey = "CENTER_ID"
    val centerNameKey = "CENTER_NAME"
    val centerKey = "CENTER"

    fun getCenterId(): String = sharedPreferences.getString(centerIdKey, "-1") ?: "-1"

    /**
     * apply writes in the background, but getCenterId sees the new id at once.
     */
    fun saveCenterId(id: String) = sharedPreferences.edit().putString(centerIdKey, id).apply()

    fun saveCenterName(name: String) = sharedPreferences.edit().putString(centerNameKey, name).apply()
}
