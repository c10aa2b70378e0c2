/*
 * Carries an optional diet day into an activity and rebuilds it from a Bundle under the key
 * "dietDay". An absent key gives null.
 */
package diet.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.diet.DietViewData
import java.io.Serializable

data class DietActivityArgs(
    val dietDay: DietViewData? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DietActivityArgs {
            val dietDay: DietViewData?
            bundle.classLoader = DietActivityArgs::class.java.classLoader
            if (bundle.containsKey("dietDay")) {
                // Fails fast with UnsupportedOperationException if DietViewData is neither
                // Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(DietViewData::class.java)
                    && !Serializable::class.java.isAssignableFrom(DietViewData::class.java)
                ) {
                    throw UnsupportedOperationException(
                        DietViewData::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null also gives null.
                dietDay = bundle.get("dietDay") as DietViewData?
            } else {
                dietDay = null
            }
            return DietActivityArgs(dietDay)
        }
    }
}
