/*
 * Opens TOKEN_LIST_PREFERENCES; callers use only the inherited preferences accessors.
 */
package preferences

import android.content.Context

class TokenListPreferences(context: Context) : LocalPreferences(context, "TOKEN_LIST_PREFERENCES") {
}
