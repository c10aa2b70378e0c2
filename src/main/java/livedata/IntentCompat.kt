package livedata

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

/** The Parcelable extra under key, read the way each Android version allows. */
fun <T : Parcelable> Intent.getParcelableExtraCompat(key: String, clazz: Class<T>): T? =
    IntentCompat.getParcelableExtra(this, key, clazz)

/** The same, under the name the activities read their start arguments with. */
fun <T : Parcelable> Intent.getFromIntent(key: String, clazz: Class<T>): T? =
    getParcelableExtraCompat(key, clazz)

/** The Parcelable list extra under key, read the way each Android version allows. */
fun <T : Parcelable> Intent.getParcelableArrayListExtraCompat(key: String, clazz: Class<T>): ArrayList<T>? =
    IntentCompat.getParcelableArrayListExtra(this, key, clazz)
