package app.utils

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/** The Parcelable under key, read the way each Android version allows. */
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    BundleCompat.getParcelable(this, key, clazz)
