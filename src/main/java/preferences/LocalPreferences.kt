package preferences

import android.content.Context
import android.content.SharedPreferences

/** One SharedPreferences file of the app; callers read it as sharedPreferences or preferences. */
open class LocalPreferences(context: Context, name: String) {

    val sharedPreferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    val preferences: SharedPreferences get() = sharedPreferences
}
