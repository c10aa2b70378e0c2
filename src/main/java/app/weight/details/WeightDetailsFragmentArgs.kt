/*
 * Rebuilds the weight details screen arguments from a navigation Bundle, mirroring what
 * ActionToWeightDetails writes. Both keys must exist: basculeWeightData may hold null, while
 * weightDetailsType must hold a non-null value.
 */
package app.weight.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDetailsType
import java.io.Serializable

data class WeightDetailsFragmentArgs(
    val basculeWeightData: WeightData?,
    val weightDetailsType: WeightDetailsType
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WeightDetailsFragmentArgs {
            // Sets the class loader so custom Parcelable or Serializable classes can be
            // unmarshalled from the Bundle.
            bundle.setClassLoader(WeightDetailsFragmentArgs::class.java.classLoader)
            val __basculeWeightData : WeightData?
            if (bundle.containsKey("basculeWeightData")) {
                // A type check on the declared class; if WeightData implements neither interface,
                // parsing always fails here.
                if (Parcelable::class.java.isAssignableFrom(WeightData::class.java) || Serializable::class.java.isAssignableFrom(WeightData::class.java)) {
                    // Casting to the nullable type lets a stored null pass, so a Bundle with
                    // basculeWeightData mapped to null yields a null field instead of an error.
                    __basculeWeightData = bundle.get("basculeWeightData") as WeightData?
                } else {
                    throw UnsupportedOperationException(WeightData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Presence of the key is required even though its value may be null; e.g. a Bundle
                // holding only "weightDetailsType" fails here.
                throw IllegalArgumentException("Required argument \"basculeWeightData\" is missing and does not have an android:defaultValue")
            }
            val __weightDetailsType : WeightDetailsType?
            if (bundle.containsKey("weightDetailsType")) {
                if (Parcelable::class.java.isAssignableFrom(WeightDetailsType::class.java) || Serializable::class.java.isAssignableFrom(WeightDetailsType::class.java)) {
                    __weightDetailsType = bundle.get("weightDetailsType") as WeightDetailsType?
                } else {
                    throw UnsupportedOperationException(WeightDetailsType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike basculeWeightData, a null stored under this key is rejected, keeping the
                // constructor's non-null parameter satisfied.
                if (__weightDetailsType == null) {
                    throw IllegalArgumentException("Argument \"weightDetailsType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"weightDetailsType\" is missing and does not have an android:defaultValue")
            }
            // At this point smart casting has narrowed __weightDetailsType to non-null after the
            // null check above.
            return WeightDetailsFragmentArgs(__basculeWeightData, __weightDetailsType)
        }
    }
}
