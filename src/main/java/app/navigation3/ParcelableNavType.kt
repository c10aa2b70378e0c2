/*
 * Carries a Parcelable class as a navigation argument. Inside a Bundle it is stored as a
 * Parcelable, and in a route string it is JSON that parseValue reads with Gson.
 */
package app.navigation3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavType
import app.utils.getParcelableCompat
import com.google.gson.Gson

/**
 * true lets an argument of this type be absent (nullable).
 */
class ParcelableNavType<T : Parcelable>(val parcelClass: Class<T>) : NavType<T>(true) {

    override fun get(bundle: Bundle, key: String): T? {
        return bundle.getParcelableCompat(key, parcelClass)
    }

    override fun parseValue(value: String): T {
        return Gson().fromJson(value, parcelClass)
    }

    override fun put(bundle: Bundle, key: String, value: T) {
        bundle.putParcelable(key, value)
    }
}
