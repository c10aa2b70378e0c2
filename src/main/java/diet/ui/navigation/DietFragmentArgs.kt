/*
 * Rebuilds the diet screen's arguments from a Bundle. The optional dietDay entry is read when the
 * key is present, and dietDay stays null when it is absent.
 */
package diet.ui.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.diet.DietViewData
import java.io.Serializable

/**
 * Diet screen arguments
 * @property dietDay diet data for the day, may be null
 */
data class DietFragmentArgs(val dietDay: DietViewData? = null): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DietFragmentArgs {
            // Sets the bundle's class loader to this class's loader before reading, so that a
            // parcelled DietViewData can be unmarshalled.
            bundle.classLoader = DietFragmentArgs::class.java.classLoader
            return DietFragmentArgs(
                if (bundle.containsKey("dietDay")) {
                    // Checks at runtime that DietViewData is Parcelable or Serializable. If it is
                    // neither, reading a present key throws UnsupportedOperationException.
                    if (Parcelable::class.java.isAssignableFrom(DietViewData::class.java) ||
                        Serializable::class.java.isAssignableFrom(DietViewData::class.java)) {
                        // A stored null passes through as a null dietDay.
                        bundle.get("dietDay") as DietViewData?
                    } else {
                        throw UnsupportedOperationException(DietViewData::class.java.name +
                                " must implement Parcelable or Serializable or must" +
                                " be an Enum.")
                    }
                } else {
                    null
                }
            )
        }
    }
}
