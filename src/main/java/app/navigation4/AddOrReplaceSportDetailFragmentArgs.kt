/*
 * Rebuilds the arguments of an add-or-replace sport detail screen from a Bundle, requiring an Int
 * action, an AddOrReplaceBasicData and a Sport. fromBundle reads the keys in the order action,
 * basicData, newSport and throws on the first one that is missing or null, so it never returns a
 * partly filled args object.
 */
package app.navigation4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

data class AddOrReplaceSportDetailFragmentArgs(
    val action: Int,
    val basicData: AddOrReplaceBasicData,
    val newSport: Sport
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddOrReplaceSportDetailFragmentArgs {
            // The class loader is set before any read so the bundle can unmarshal the app's own
            // Parcelable or Serializable classes.
            bundle.classLoader = AddOrReplaceSportDetailFragmentArgs::class.java.classLoader
            val __action : Int
            if (bundle.containsKey("action")) {
                // getInt cannot yield null, so for action only the key's presence is checked.
                __action = bundle.getInt("action")
            } else {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            }
            val __basicData : AddOrReplaceBasicData?
            if (bundle.containsKey("basicData")) {
                if (Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java) || Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
                    // The value is cast, not converted: an entry of another type stored under
                    // basicData throws ClassCastException here.
                    __basicData = bundle.get("basicData") as AddOrReplaceBasicData?
                } else {
                    throw UnsupportedOperationException(AddOrReplaceBasicData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that exists but holds null is rejected separately from an absent key, so
                // the two cases give different messages.
                if (__basicData == null) {
                    throw IllegalArgumentException("Argument \"basicData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"basicData\" is missing and does not have an android:defaultValue")
            }
            val __newSport : Sport?
            if (bundle.containsKey("newSport")) {
                if (Parcelable::class.java.isAssignableFrom(Sport::class.java) || Serializable::class.java.isAssignableFrom(Sport::class.java)) {
                    // Same pattern as basicData: a type check on the class, a cast, then rejection
                    // of a null value.
                    __newSport = bundle.get("newSport") as Sport?
                } else {
                    throw UnsupportedOperationException(Sport::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__newSport == null) {
                    throw IllegalArgumentException("Argument \"newSport\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"newSport\" is missing and does not have an android:defaultValue")
            }
            return AddOrReplaceSportDetailFragmentArgs(__action, __basicData, __newSport)
        }

    }
}
