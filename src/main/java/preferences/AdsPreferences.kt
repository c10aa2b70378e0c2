/*
 * Opens the ADS_PREFERENCES file and names its one key, AD_SHOWN.
 */
package preferences

import android.content.Context

class AdsPreferences(context: Context) : LocalPreferences(context, "ADS_PREFERENCES") {
    val key = "AD_SHOWN"
}
