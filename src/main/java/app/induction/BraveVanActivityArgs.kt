/*
 * Rebuilds the single required navigation argument from a Bundle, throwing
 * IllegalArgumentException when the key is absent or holds null.
 */
package app.induction

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData
import java.io.Serializable

data class BraveVanActivityArgs(
    val inductionConfigData: BraveVanConfigData
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BraveVanActivityArgs {
            // Setting the class loader lets the Bundle unmarshal a Parcelable of an app class.
            bundle.classLoader = BraveVanActivityArgs::class.java.classLoader
            val __inductionConfigData : BraveVanConfigData?
            if (bundle.containsKey("inductionConfigData")) {
                // This tests the declared class, not the stored value, so for a given build it
                // always takes the same branch.
                if (Parcelable::class.java.isAssignableFrom(BraveVanConfigData::class.java) ||
                        Serializable::class.java.isAssignableFrom(BraveVanConfigData::class.java)) {
                    // bundle.get returns Any?, so a non-null value of another type fails this cast
                    // with ClassCastException.
                    __inductionConfigData = bundle.get("inductionConfigData") as BraveVanConfigData?
                } else {
                    throw UnsupportedOperationException(BraveVanConfigData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__inductionConfigData == null) {
                    throw IllegalArgumentException("Argument \"inductionConfigData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"inductionConfigData\" is missing and does not have an android:defaultValue")
            }
            return BraveVanActivityArgs(__inductionConfigData)
        }
    }
}
